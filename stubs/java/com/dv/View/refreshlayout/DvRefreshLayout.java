// Stand-in for the Dv pull-to-refresh layout (not served by any registry): a vertical layout around
// one content view. Pulling the content down from its top (or beginRefreshing()) starts a refresh and
// tells the delegate; pushing it up at its end (or beginLoadingMore()) asks the delegate to load more
// while load more is enabled. endRefresh()/endLoadingMore() close the header/footer again.
package com.dv.View.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DvRefreshLayout extends LinearLayout {

    public interface DvRefreshLayoutDelegate {
        void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout);

        boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout);
    }

    private DvRefreshLayoutDelegate delegate;
    private DvNormalRefreshViewHolder refreshViewHolder;
    private View contentView;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreEnabled;
    private final int touchSlop;
    private final int refreshDistance;
    private float downX;
    private float downY;
    private boolean pulling;

    public DvRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContentView();
    }

    private void findContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (refreshViewHolder == null
                    || (child != refreshViewHolder.getHeaderView() && child != refreshViewHolder.getFooterView())) {
                contentView = child;
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
                contentView.setLayoutParams(params);
                return;
            }
        }
    }

    public void setDelegate(DvRefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(DvNormalRefreshViewHolder holder) {
        if (refreshViewHolder != null) {
            removeView(refreshViewHolder.getHeaderView());
            removeView(refreshViewHolder.getFooterView());
        }
        refreshViewHolder = holder;
        if (contentView == null) {
            findContentView();
        }
        View header = holder.getHeaderView();
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View footer = holder.getFooterView();
        footer.setVisibility(loadingMore ? VISIBLE : GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreEnabled = holder.isLoadMoreEnabled();
    }

    public void beginRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        showHeader(DvNormalRefreshViewHolder.STATE_REFRESHING);
        if (delegate != null) {
            delegate.onDvRefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefresh() {
        refreshing = false;
        showHeader(DvNormalRefreshViewHolder.STATE_IDLE);
    }

    public void beginLoadingMore() {
        if (!loadMoreEnabled || refreshing || loadingMore || delegate == null) {
            return;
        }
        loadingMore = true;
        showFooter(true);
        if (!delegate.onDvRefreshLayoutBeginLoadingMore(this)) {
            loadingMore = false;
            showFooter(false);
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        showFooter(false);
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    public void disEnableLoadMore() {
        loadMoreEnabled = false;
    }

    private void showHeader(int state) {
        if (refreshViewHolder == null) {
            return;
        }
        refreshViewHolder.showState(state);
        refreshViewHolder.getHeaderView().setVisibility(state == DvNormalRefreshViewHolder.STATE_IDLE ? GONE : VISIBLE);
    }

    private void showFooter(boolean show) {
        if (refreshViewHolder != null) {
            refreshViewHolder.getFooterView().setVisibility(show ? VISIBLE : GONE);
        }
    }

    private boolean contentCanScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) && !refreshing && !loadingMore) {
                    if (dy > 0 && !contentCanScroll(-1)) {
                        pulling = true;
                        return true;
                    }
                    if (dy < 0 && !contentCanScroll(1)) {
                        beginLoadingMore();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!pulling && dy > touchSlop && !refreshing && !loadingMore && !contentCanScroll(-1)) {
                    pulling = true;
                }
                if (pulling) {
                    showHeader(dy / 2 >= refreshDistance ? DvNormalRefreshViewHolder.STATE_RELEASE
                            : DvNormalRefreshViewHolder.STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && (event.getY() - downY) / 2 >= refreshDistance) {
                        beginRefreshing();
                    } else {
                        showHeader(DvNormalRefreshViewHolder.STATE_IDLE);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
