// Stand-in for the Dv swipe-menu list (not served by any registry): a ListView whose rows carry a
// menu made by the SwipeMenuCreator. Swiping a row left (or long-pressing it, or openMenu(position))
// shows its menu, swiping right closes it; a click on a menu button calls the OnMenuItemClickListener
// with the adapter position, the row's menu and the button's id, and closes the menu unless the
// listener returns true.
package com.dv.View.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private SwipeMenuLayout openLayout;
    private final int touchSlop;
    private float downX;
    private float downY;
    private SwipeMenuLayout touchLayout;
    private boolean swipeHandled;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (view instanceof SwipeMenuLayout) {
                    open((SwipeMenuLayout) view);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        setAdapter(adapter, 0);
    }

    public void setAdapter(ListAdapter adapter, int rowId) {
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this, rowId));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    private void open(SwipeMenuLayout layout) {
        if (openLayout != null && openLayout != layout) {
            openLayout.closeMenu();
        }
        openLayout = layout;
        layout.openMenu();
    }

    void onMenuItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
        boolean keepOpen = onMenuItemClickListener != null
                && onMenuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
        if (!keepOpen) {
            layout.closeMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swipeHandled = false;
                View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchLayout = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
                if (openLayout != null && openLayout != touchLayout) {
                    openLayout.closeMenu();
                    openLayout = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchLayout != null && swiped(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeHandled) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swipeHandled = false;
            }
            return true;
        }
        if (touchLayout != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE && swiped(ev)) {
            if (ev.getX() < downX) {
                open(touchLayout);
            } else {
                touchLayout.closeMenu();
                if (openLayout == touchLayout) {
                    openLayout = null;
                }
            }
            touchLayout = null;
            swipeHandled = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean swiped(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2;
    }
}
