/*
 * Lets a vertical drag move the layout's own scroll offset between 0 and the header's height, so
 * the header slides out and the tab bar and pager below take its place. onMeasure records the
 * header height and stretches the last child. For each gesture, onInterceptTouchEvent decides
 * whether the drag belongs to the layout or to the children, and onTouchEvent then scrolls.
 * dispatchTouchEvent sees every event first and resets the gesture state on each ACTION_DOWN.
 */
package com.bratavia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child (the info header) scrolls away when the user swipes up and
 * comes back when the user swipes down while the list below is at its top. The remaining children
 * (tab bar, pager) together fill the layout's height. Every vertical finger move is also reported
 * to a ToucheEventDistanceY listener.
 */
public class VedioInfoAndOtherIndexLayout extends LinearLayout {

    /**
     * Tells how far the list under the header has scrolled; 0 means it is at its top.
     */
    public interface ChildScorll {
        int getChildScorllY();
    }

    public interface ToucheEventDistanceY {
        /**
         * @param dy positive when the finger moves up
         */
        void moveY(int dy);

        /**
         * @param scorllY distance of the whole gesture, positive when the finger moved up
         */
        void endY(int scorllY);
    }

    /**
     * downX and downY mark where the gesture started, lastY the last point applied to the scroll,
     * and reportY the last point reported to the listener. dragging stays true from interception
     * until the finger lifts.
     */
    private ChildScorll childScorll;
    private ToucheEventDistanceY toucheEventDistanceY;
    private final int touchSlop;
    private int headerHeight;
    private float downX;
    private float downY;
    private float lastY;
    private float reportY;
    private boolean dragging;

    public VedioInfoAndOtherIndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChildScorll(ChildScorll childScorll) {
        this.childScorll = childScorll;
    }

    public void setToucheEventDistanceY(ToucheEventDistanceY toucheEventDistanceY) {
        this.toucheEventDistanceY = toucheEventDistanceY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            headerHeight = 0;
            return;
        }
        View header = getChildAt(0);
        // Header margins are not counted, so the scroll range is the header's measured height
        // alone.
        headerHeight = header.getVisibility() == GONE ? 0 : header.getMeasuredHeight();
        int fixed = 0;
        for (int i = 1; i < count - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                fixed += child.getMeasuredHeight();
            }
        }
        View last = getChildAt(count - 1);
        // The last child gets all the height below the middle children, as if the header were
        // hidden. Example: height 1000, no padding, tab bar 100: the pager gets 900, so scrolling
        // by the header height shows the tab bar and pager exactly.
        int lastHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - fixed;
        if (lastHeight > 0) {
            last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lastHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Keeps the scroll inside its range when the header gets shorter or is hidden.
        if (getScrollY() > headerHeight) {
            scrollTo(0, headerHeight);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (toucheEventDistanceY != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    reportY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Reported before any child sees the event, whether or not this layout
                    // intercepts.
                    toucheEventDistanceY.moveY((int) (reportY - ev.getY()));
                    reportY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    toucheEventDistanceY.endY((int) (downY - ev.getY()));
                    break;
            }
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            lastY = downY;
            dragging = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = ev.getY() - downY;
            float dx = ev.getX() - downX;
            // A move counts only once it passes the touch slop and is more vertical than
            // horizontal. Until then the children keep the events.
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                // Finger up drags while some of the header still shows. Finger down drags only
                // while the header is partly hidden and the list is at its top (or no ChildScorll
                // is set), so a list that is not at its top scrolls itself first.
                if (dy < 0 && getScrollY() < headerHeight) {
                    dragging = true;
                } else if (dy > 0 && getScrollY() > 0
                        && (childScorll == null || childScorll.getChildScorllY() == 0)) {
                    dragging = true;
                }
                // Moving lastY here makes the scroll start from this point, so the slop distance
                // is not applied as a jump.
                lastY = ev.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: header 300, scroll 250, finger moves up 80 px: the target of 330 is
                // clamped to 300.
                int target = getScrollY() + (int) (lastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(headerHeight, target)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
