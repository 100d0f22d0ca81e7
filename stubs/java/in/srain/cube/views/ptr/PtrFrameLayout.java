// Stand-in for the load-more fork of the pull-to-refresh library (the served 1.0.11 lacks the fork's
// load-more parts): a vertical layout around one content view, with an optional header above and
// footer below it. autoRefresh() posts a refresh on the main looper, a pull-down at the content's top
// starts one too, and the handler's onRefreshBegin is called; autoLoadMore() or a pull-up at the
// content's end calls a PtrHandler2's onLoadMoreBegin while the mode allows load more.
// refreshComplete() ends either and hides the header/footer; getmStatus() is 1 while neither runs.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Header and footer only switch between gone and visible above and below the content, which never
 * moves; the library instead slides the header and content with the finger and animates them back.
 */
public class PtrFrameLayout extends LinearLayout {

    public enum Mode {
        REFRESH, BOTH
    }

    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PULL = 1;
    protected static final int STATE_RELEASE = 2;
    protected static final int STATE_WORKING = 3;

    private static final int STATUS_IDLE = 1;
    private static final int STATUS_REFRESHING = 3;
    private static final int STATUS_LOADING_MORE = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int defaultTriggerHeight;
    private PtrHandler ptrHandler;
    private Mode mode = Mode.BOTH;
    private View contentView;
    private View headerView;
    private View footerView;
    private int status = STATUS_IDLE;
    private float resistance = 1.7f;
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    /**
     * This duration and durationToCloseHeader are stored but never read here; the library uses
     * them as the lengths of its closing scroll animations.
     */
    private int durationToClose = 200;
    private int durationToCloseHeader = 1000;
    private boolean pullToRefresh;
    private boolean keepHeaderWhenRefresh = true;
    private boolean onlyShowHeaderOrFooter;
    private boolean disableWhenHorizontalMove;
    private float downX;
    private float downY;
    private int pullDirection;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
                contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                break;
            }
        }
    }

    protected void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void setFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Called when the header's state changes (STATE_IDLE, STATE_PULL, STATE_RELEASE, STATE_WORKING). */
    protected void onHeaderStateChanged(int state) {
    }

    /** Called when the footer's state changes (STATE_IDLE, STATE_PULL, STATE_RELEASE, STATE_WORKING). */
    protected void onFooterStateChanged(int state) {
    }

    /** Called when a refresh or a load more ends. */
    protected void onComplete() {
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        this.durationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        this.durationToCloseHeader = duration;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        this.keepHeaderWhenRefresh = keepOrNot;
    }

    /** Only one of header and footer is ever shown here, as one refresh or load more runs at a time. */
    public void setmOnlyShowHeaderOrFooter(boolean onlyShowHeaderOrFooter) {
        this.onlyShowHeaderOrFooter = onlyShowHeaderOrFooter;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        this.disableWhenHorizontalMove = disable;
    }

    /** Posts a refresh on the main looper; the duration is the header's show time, unused here. */
    public void autoRefresh(int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    /** Starts a load more now, when the mode allows it and nothing else runs. */
    public void autoLoadMore() {
        if (status != STATUS_IDLE || mode != Mode.BOTH || !(ptrHandler instanceof PtrHandler2)) {
            return;
        }
        status = STATUS_LOADING_MORE;
        showFooter(STATE_WORKING);
        ((PtrHandler2) ptrHandler).onLoadMoreBegin(this);
    }

    /** 1 while nothing runs, 3 while a refresh runs, 4 while a load more runs. */
    public int getmStatus() {
        return status;
    }

    /**
     * The header and footer vanish at once, whereas the library scrolls the header back into
     * place.
     */
    public void refreshComplete() {
        status = STATUS_IDLE;
        showHeader(STATE_IDLE);
        showFooter(STATE_IDLE);
        onComplete();
    }

    private void startRefresh() {
        if (status != STATUS_IDLE) {
            return;
        }
        status = STATUS_REFRESHING;
        showHeader(keepHeaderWhenRefresh ? STATE_WORKING : STATE_IDLE);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void showHeader(int state) {
        if (headerView != null) {
            headerView.setVisibility(state == STATE_IDLE ? GONE : VISIBLE);
        }
        onHeaderStateChanged(state);
    }

    private void showFooter(int state) {
        if (footerView != null) {
            footerView.setVisibility(state == STATE_IDLE ? GONE : VISIBLE);
        }
        onFooterStateChanged(state);
    }

    private int triggerHeight(View view) {
        int height = view == null ? 0 : view.getHeight();
        // Until the header or footer has been laid out it reads a height of 0, so the trigger
        // falls back to 60 dp times the ratio: 60 × 1.2 = 72 dp of resisted pull, or about 122 dp
        // of finger travel at resistance 1.7. The library measures its header and uses its real
        // height.
        return (int) ((height > 0 ? height : defaultTriggerHeight) * ratioOfHeaderHeightToRefresh);
    }

    private boolean canPullDown() {
        return ptrHandler != null && ptrHandler.checkCanDoRefresh(this, contentView, headerView);
    }

    private boolean canPullUp() {
        return mode == Mode.BOTH && ptrHandler instanceof PtrHandler2
                && ((PtrHandler2) ptrHandler).checkCanDoLoadMore(this, contentView, footerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pullDirection = pullDirectionFor(ev);
                return pullDirection != 0;
            default:
                break;
        }
        return false;
    }

    private int pullDirectionFor(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (status != STATUS_IDLE || Math.abs(dy) <= touchSlop
                || (disableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy))) {
            return 0;
        }
        if (dy > 0 && canPullDown()) {
            return 1;
        }
        if (dy < 0 && canPullUp()) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    pullDirection = pullDirectionFor(event);
                }
                if (pullDirection != 0 && status == STATUS_IDLE) {
                    boolean reached = reached(event);
                    if (reached && pullToRefresh) {
                        finishPull();
                    } else if (pullDirection > 0) {
                        showHeader(reached ? STATE_RELEASE : STATE_PULL);
                    } else {
                        showFooter(reached ? STATE_RELEASE : STATE_PULL);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection != 0 && status == STATUS_IDLE) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && reached(event)) {
                        finishPull();
                    } else {
                        showHeader(STATE_IDLE);
                        showFooter(STATE_IDLE);
                    }
                }
                pullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private boolean reached(MotionEvent event) {
        float offset = Math.abs(event.getY() - downY) / resistance;
        return offset >= triggerHeight(pullDirection > 0 ? headerView : footerView);
    }

    private void finishPull() {
        int direction = pullDirection;
        pullDirection = 0;
        if (direction > 0) {
            startRefresh();
        } else {
            showFooter(STATE_IDLE);
            autoLoadMore();
        }
    }
}
