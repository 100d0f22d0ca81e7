// Stand-in for the Dv swipe-menu list (not served by any registry): one list row, the adapter's row
// view with the row's menu beside it; opening the menu slides the row (or its part named by the
// list's row id) left and shows the menu at the right end.
package com.dv.View.swipemenulistview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {

    private final View contentView;
    private final SwipeMenuView menuView;
    private final int rowId;
    private int position;

    SwipeMenuLayout(View contentView, SwipeMenuView menuView, int rowId) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        this.rowId = rowId;
        menuView.setLayout(this);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        int height = contentParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : contentParams.height;
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        menuView.setVisibility(GONE);
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END));
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    private View swipedView() {
        View part = rowId == 0 ? null : contentView.findViewById(rowId);
        return part == null ? contentView : part;
    }

    void openMenu() {
        menuView.setVisibility(VISIBLE);
        int width = 0;
        for (SwipeMenuItem item : menuView.getSwipeMenu().getMenuItems()) {
            width += item.getWidth();
        }
        swipedView().setTranslationX(-width);
    }

    void closeMenu() {
        menuView.setVisibility(GONE);
        swipedView().setTranslationX(0);
    }
}
