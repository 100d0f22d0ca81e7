/*
 * Draws one bar whose height is its BarBean's value as a fraction of the largest value held by the
 * owning BarHorizontalScrollView, filled in selectColor or norColor depending on the bean's
 * selected flag. The owner must be set through setBarHorizontalScrollView before the bar is drawn,
 * because onDraw calls its getMaxValue; addBarValue sets it.
 */
package com.bratavia.ui.learn.overviewcourse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bratavia.utils.ViewUtils;

/**
 *
 * <HorizontalScrollView>
 *     <LinearLayout..wrap  *  match>
 *      . . . . . .
 *     </LinearLayout>
 * </HorizontalScrollView>
 *
 *
 * 用上面的布局结构来实现 barView 的渲染能够实现可以左滑右滑的效果. 这里将滚动效果交给了 HorizontalScrollView
 */

public class BarView extends View {
    /**
     * Corner radius in dip; init converts it to pixels and stores it in round, which replaces the
     * initial 30.
     */
    public static final int ROUND = 3;// 圆角 bar => 单位 dip
    public static final int selectColor = Color.argb(244, 79, 183, 226);
    public static final int norColor = Color.argb(244, 196, 238, 255);
    private float round = 30;
    private Paint paint = null;
    private RectF roundRect;
    private Rect bottomRect;

    private BarHorizontalScrollView barHorizontalScrollView;
    private BarHorizontalScrollView.BarBean barBean;

    public BarView(Context context) {
        super(context);
        init(context);
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setBarHorizontalScrollView(BarHorizontalScrollView barHorizontalScrollView) {
        this.barHorizontalScrollView = barHorizontalScrollView;
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        roundRect = new RectF();
        bottomRect = new Rect();
        round = ViewUtils.dip2px(context, ROUND);
    }

    public BarHorizontalScrollView.BarBean getBarBean() {
        return barBean;
    }

    public void setBarBean(BarHorizontalScrollView.BarBean barBean) {
        this.barBean = barBean;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when the bean is missing, its value is zero or the maximum is zero; the
        // last check also keeps the division from being by zero.
        if (barBean != null && barBean.getValue() != 0 && barHorizontalScrollView.getMaxValue() != 0) {
            // Example: value 5, maximum 10 and a height of 200 px give a ratio of 0.5, a 100 px
            // bar and a top of 100. getMaxValue walks every bar on each draw.
            double temp = barBean.getValue() / barHorizontalScrollView.getMaxValue();
            Double acturlHeight = getMeasuredHeight() * temp;
            float top = Double.valueOf(getMeasuredHeight() - acturlHeight).floatValue();
            if (barBean.isSelected()) {
                paint.setColor(selectColor);
            } else {
                paint.setColor(norColor);
            }
            roundRect.set(0, top, getMeasuredWidth(), getMeasuredHeight());
            // The plain rectangle starts round pixels below the top and covers the lower rounded
            // corners, so only the top corners appear rounded.
            bottomRect.set(0, (int) (round + top), getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(roundRect, round, round, paint);
            canvas.drawRect(bottomRect, paint);// 修正底部
        }

    }
}
