/*
 * Watches each gesture from its ACTION_DOWN. Once the finger has moved sideways further than the
 * touch slop and further than it moved vertically, the layout refuses to intercept for the rest of
 * that gesture; otherwise SwipeRefreshLayout decides as usual.
 */
package com.bratavia.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves mostly horizontal swipes (such as swipe menus in the list) to
 * its children.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean declined;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                declined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // declined holds until the next ACTION_DOWN, so a swipe that later turns vertical
                // stays with the child. Example with a slop of 16: dx 30 and dy 10 decline.
                if (declined || (dx > touchSlop && dx > dy)) {
                    declined = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
