// Stand-in for the Dv swipe-menu list (not served by any registry): the row of menu buttons built
// from a SwipeMenu; a click on a button reports the row position, the menu and the button's id (the
// id its SwipeMenuItem was given, which the app's listeners switch on).
package com.dv.View.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuView extends LinearLayout {

    interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private final SwipeMenu menu;
    private OnSwipeItemClickListener onItemClickListener;
    private SwipeMenuLayout layout;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        this.menu = menu;
        setOrientation(HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            addItem(menu.getMenuItem(i), i);
        }
    }

    private void addItem(SwipeMenuItem item, final int index) {
        Context context = getContext();
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(VERTICAL);
        View top = new View(context);
        parent.addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        parent.addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(SwipeMenuView.this, menu, menu.getMenuItem(index).getId());
                }
            }
        });
        addView(parent, new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        apply(parent, item);
    }

    private void apply(LinearLayout parent, SwipeMenuItem item) {
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.width = item.getWidth();
        parent.setLayoutParams(params);
        View top = parent.getChildAt(0);
        ViewGroup.LayoutParams topParams = top.getLayoutParams();
        topParams.height = item.getTopViewHeight();
        top.setLayoutParams(topParams);
        top.setBackgroundColor(item.getTopViewColor());
        TextView title = (TextView) parent.getChildAt(1);
        title.setText(item.getTitle());
        if (item.getTitleSize() > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
        }
        title.setTextColor(item.getTitleColor());
        title.setBackground(item.getBackground());
    }

    public SwipeMenu getSwipeMenu() {
        return menu;
    }

    public void updateItem(SwipeMenuItem item) {
        int index = menu.getMenuItems().indexOf(item);
        if (index >= 0 && index < getChildCount()) {
            apply((LinearLayout) getChildAt(index), item);
        }
    }

    void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    void setLayout(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    SwipeMenuLayout getLayout() {
        return layout;
    }
}
