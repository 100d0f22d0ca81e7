/*
 * Lays out a horizontally scrolling row of bars between two blank spacer views, each sized in
 * onMeasure to half of this view's width, so the scroll offset equals the distance from the start
 * of the bar row to the view's centre line. addBarValue wraps each BarBean in a BarView, gives it
 * an index and inserts it before the end spacer. onScrollChanged maps the offset back to a bar
 * through getBarView and moves the selected flag to that bar. Clicking a bar, or calling
 * makeViewCenter, smooth-scrolls that bar's centre to the middle, and the same scroll path then
 * selects it.
 */
package com.bratavia.ui.learn.overviewcourse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.bratavia.utils.ViewUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 可左右滑动的柱状图. 首尾各有一个半屏宽的空白 view, 滚动到中间位置的条会被选中.
 * 选中状态保存在 BarBean 中, 外部通过 BarSelectLintener 得知谁被选中.
 */

public class BarHorizontalScrollView extends HorizontalScrollView {

    /**
     * Bar width and the margin on each side, in dip, so one slot spans 10 + 33 + 10 = 53 dip; the
     * click scroll and getBarView both step by this slot.
     */
    public static final int BAR_WIDTH = 33;
    public static final int BAR_LEFT_RIGHT_MARGIN = 10;

    /**
     * Bars in insertion order; a bar's position in this list equals its BarBean's index.
     */
    private List<BarView> barViews;

    /**
     * Holds the start spacer, then the bars, then the end spacer; the end spacer must stay last
     * for addBarValue's insert position to work.
     */
    private BarLinerLayout continaer = null;
    /**
     * One params object shared by both spacers, so setting its width in onMeasure resizes both at
     * once.
     */
    private LinearLayout.LayoutParams emtypParams = null;
    /**
     * One params object shared by every bar, giving each the same width and margins.
     */
    private LinearLayout.LayoutParams barParams = null;
    private Context context;

    private View firstView;
    private View endView;

    private int horizontalScrollViewWidth;// 整个HorizontalScrollView 的布局的宽度

    private BarView currentSelectBarView = null;// 当前选中的barView

    private BarSelectLintener barSelectLintener;

    public BarHorizontalScrollView(Context context) {
        super(context);
        init(context);
    }

    public BarHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from each constructor; the container is added with wrap-content width so it can grow
     * wider than the scroll view, and the spacers keep wrap-content width until onMeasure sets
     * them.
     */
    private void init(Context context) {
        this.context = context;
        barViews = new LinkedList<BarView>();
        continaer = new BarLinerLayout(context);
        continaer.setOrientation(LinearLayout.HORIZONTAL);
        addView(continaer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emtypParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        firstView = new View(context);
        continaer.addView(firstView, emtypParams);
        endView = new View(context);
        continaer.addView(endView, emtypParams);
        barParams = new LinearLayout.LayoutParams(ViewUtils.dip2px(context, BAR_WIDTH), ViewGroup.LayoutParams.MATCH_PARENT);
        barParams.leftMargin = ViewUtils.dip2px(context, BAR_LEFT_RIGHT_MARGIN);
        barParams.rightMargin = ViewUtils.dip2px(context, BAR_LEFT_RIGHT_MARGIN);
    }

    // 添加一个条. BarBean 同时充当了 BarView 的 DataModel
    public void addBarValue(BarBean barBean) {
        BarView barView = new BarView(context);
        barView.setBarHorizontalScrollView(this);// 添加一个 BarHorizontalScrollView 的引用(主要为了取最大值)
        barView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof BarView) {
                    BarView barView = (BarView) view;
                    int i = barView.getBarBean().index; // 滚动到中间 index + 1
                    // Scrolls by slot × (i + 1) − slot / 2, which is slot × i plus half a slot,
                    // the centre of bar i within the bar row; because the start spacer is half the
                    // view wide, that centre lands on the middle of the view. For i = 0 the offset
                    // is half a slot.
                    int distance = (ViewUtils.dip2px(context, BAR_LEFT_RIGHT_MARGIN + BAR_WIDTH
                            + BAR_LEFT_RIGHT_MARGIN))
                            * (i + 1)
                            - (ViewUtils.dip2px(context, BAR_LEFT_RIGHT_MARGIN
                            + BAR_WIDTH + BAR_LEFT_RIGHT_MARGIN)) / 2;

                    // Selection is not set here; it follows from onScrollChanged as the scroll
                    // passes over the bar.
                    smoothScrollTo( distance, 0);
                }
            }
        });
        barView.setBarBean(barBean);
        // The index is the list size before the add, so indices run 0, 1, 2 and so on in insertion
        // order; getBarView looks bars up by it.
        barBean.index = barViews.size();// 更新当前的下标值
        barViews.add(barView);
        // Inserting at childCount − 1 puts the bar just before the end spacer.
        continaer.addView(barView, continaer.getChildCount() - 1, barParams);
    }

    /**
     * Largest value among the bars, starting from 0, so an empty list or values all at or below
     * zero give 0, and BarView then draws nothing.
     */
    public double getMaxValue() {
        double max = 0;
        for (BarView barView : barViews) {
            if (barView.getBarBean().getValue() > max) {
                max = barView.getBarBean().getValue();
            }
        }
        return max;
    }

    /**
     * Largest id, starting from 0, so it returns 0 when there are no bars or when every id is
     * negative.
     */
    public int getMaxBarBeanId() {
        int max = 0;
        for (BarView barView : barViews) {
            if (barView.getBarBean().getId() > max) {
                max = barView.getBarBean().getId();
            }
        }
        return max;
    }

    /**
     * Smallest id, seeded from the first bar so that negative ids are found; it returns 0 when
     * there are no bars.
     */
    public int getBarBeanMinId() {
        int min = barViews.isEmpty() ? 0 : barViews.get(0).getBarBean().getId();
        for (BarView barView : barViews) {
            if (barView.getBarBean().getId() < min) {
                min = barView.getBarBean().getId();
            }
        }
        return min;
    }

    /**
     * Removes only the bars, so both spacers stay; clearing barViews makes the indices of later
     * adds start again at 0.
     */
    public void clearBar() {
        for (BarView barView : barViews) {
            continaer.removeView(barView);
        }
        barViews.clear();
    }


    /**
     * Runs the click handler of each bar whose id matches, which scrolls that bar to the centre;
     * if no id matches, nothing happens.
     */
    public void makeViewCenter(int barBeanId) {
        for (BarView barView : barViews) {
            if(barView.getBarBean().getId() == barBeanId){
                barView.performClick();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // l is the horizontal scroll offset in pixels, which is the bar-row position under the
        // centre line.
        BarView barView = getBarView(l);
        if (barView != null && barView != currentSelectBarView) {
            // 将选择状态和监听分开: 先取消上一个的选中状态, 再选中当前的并通知监听
            if (currentSelectBarView != null) {
                currentSelectBarView.getBarBean().setSelected(false);
                currentSelectBarView.invalidate();
            }
            currentSelectBarView = barView;
            currentSelectBarView.getBarBean().setSelected(true);
            if (barSelectLintener != null) {
                barSelectLintener.onSelected(currentSelectBarView.getBarBean());
            }
            currentSelectBarView.invalidate();
        }
    }

    private BarView getBarView(int x) {
        // x 为水平滚动的像素, 只有落在条本身(去掉左右边距)的范围内才算命中
        int index = x / ViewUtils.dip2px(context, BAR_WIDTH + BAR_LEFT_RIGHT_MARGIN + BAR_LEFT_RIGHT_MARGIN);
        int mod = x % ViewUtils.dip2px(context, BAR_WIDTH + BAR_LEFT_RIGHT_MARGIN + BAR_LEFT_RIGHT_MARGIN);
        if (mod > ViewUtils.dip2px(context, BAR_LEFT_RIGHT_MARGIN) && mod < ViewUtils.dip2px(context, BAR_WIDTH + BAR_LEFT_RIGHT_MARGIN)) {
            for (BarView barView : barViews) {
                if (barView.getBarBean().index == index) {
                    // Returns null for the bar that is already selected, so scrolling within it
                    // does not notify the listener again; an index with no bar also ends in null.
                    return currentSelectBarView == barView ? null : barView;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each measure pass resets both spacers to half the measured width, for example 360 px
        // each for a 720 px wide view; a zero width during early measurement is skipped.
        horizontalScrollViewWidth = getMeasuredWidth();
        if (horizontalScrollViewWidth > 0) {
            emtypParams.width = horizontalScrollViewWidth / 2;
            firstView.setLayoutParams(emtypParams);
            endView.setLayoutParams(emtypParams);
        }
    }

    // 选中事件监听
    public interface BarSelectLintener {
        /**
         * Called each time the selection moves to a different bar, after that bar's selected flag
         * has been set.
         */
        void onSelected(BarBean barBean);
    }

    public void setBarSelectLintener(BarSelectLintener barSelectLintener) {
        this.barSelectLintener = barSelectLintener;
    }

    /**
     * Data for one bar and also its draw state: addBarValue writes index and the outer class reads
     * it, while onScrollChanged toggles selected.
     */
    public static class BarBean implements Serializable{
        private int id;
        private String text;
        private double value;
        private int index;// 用于下标计算
        private boolean selected = false;
        private Object data;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
