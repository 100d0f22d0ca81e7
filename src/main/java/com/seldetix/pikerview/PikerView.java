/*
 * A wheel picker that draws adapter strings in fixed-height rows around a highlighted middle row.
 * Its state is currentItem plus scrollingOffset, the pixel shift from that item. Finger drags and
 * the Scroller's fling and settle animations all feed pixel deltas into doScroll, which moves
 * currentItem whenever the offset passes half a row and notifies listeners. On release, a fast
 * swipe starts a fling that scrollerTask steps on animation frames; a slow one calls justify,
 * which scrolls the leftover offset back to zero through the same task.
 */
package com.seldetix.pikerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或甩动选择一项，停止后对齐到中间一行
 */
public class PikerView extends View {
    /**
     * Sizes are in sp; a row is twice the value text size tall.
     */
    private static final int DEFAULT_TEXT_SIZE = 18;
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int VALUE_TEXT_COLOR = 0xFF111111;
    private static final int ITEMS_TEXT_COLOR = 0xFF999999;
    private static final int LABEL_TEXT_COLOR = 0xFF111111;

    private PikerViewAdapter adapter;
    private int currentItem;
    private String label;
    private float valueTextSize;
    private float labelTextSize;

    private final Paint itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawn behind the middle row on every frame, even when there is no adapter.
     */
    private Drawable centerDrawable;

    /**
     * 相对当前项的滚动偏移(px)，正数表示向后面的项滚动
     */
    private int scrollingOffset;
    /**
     * Finger y of the last move that produced a nonzero delta.
     */
    private float lastTouchY;
    private VelocityTracker velocityTracker;
    private final Scroller scroller;
    /**
     * The Scroller reports absolute positions that start at 0, so each step's delta is the
     * difference from this value; it is reset to 0 before each fling or startScroll.
     */
    private int lastScrollerY;
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;

    private final List<PikerViewOnChangedListener> changingListeners = new ArrayList<>();

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // When the Scroller has finished, control falls through to the check below. If the
            // offset is still not zero, justify starts a settle scroll back to the row.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollerY;
                lastScrollerY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
                if (!scroller.isFinished()) {
                    // Runs again on the next animation frame while the Scroller is still moving.
                    postOnAnimation(this);
                    return;
                }
            }
            if (scrollingOffset != 0) {
                justify();
            }
        }
    };

    public PikerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PikerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        valueTextSize = sp(DEFAULT_TEXT_SIZE);
        labelTextSize = sp(DEFAULT_TEXT_SIZE);
        itemsPaint.setColor(ITEMS_TEXT_COLOR);
        itemsPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(VALUE_TEXT_COLOR);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setFakeBoldText(true);
        labelPaint.setColor(LABEL_TEXT_COLOR);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        // The default background is applied only when the layout or style set none.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.onitem_select_top_bottom);
        }
        centerDrawable = getResources().getDrawable(R.drawable.onitem_select);
    }

    /**
     * Converts sp to pixels with the current display metrics.
     */
    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    public void setAdapter(PikerViewAdapter adapter) {
        this.adapter = adapter;
        // Drops any partial scroll; currentItem is kept as it is.
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中某项；项改变时通知监听
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamped into range, for example with 10 items 15 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        scrollingOffset = 0;
        // Listeners fire only when the item really changes; the offset is reset either way.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(PikerViewOnChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy, so a listener may add listeners during the callback without a
        // ConcurrentModificationException.
        for (PikerViewOnChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * 设置选项文字大小(sp)
     */
    public void setValueTextSize(int size) {
        valueTextSize = sp(size);
        requestLayout();
        invalidate();
    }

    /**
     * 中间项右侧的单位文字
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLabelTextSize(int size) {
        labelTextSize = sp(size);
        invalidate();
    }

    /**
     * 数据变化后重画；当前项超出范围时移到最后一项
     */
    public void updateView() {
        // Moves back only when the current item is past the end; otherwise the view is just
        // redrawn.
        if (adapter != null && adapter.getItemsCount() > 0 && currentItem >= adapter.getItemsCount()) {
            setCurrentItem(adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    private int getItemHeight() {
        // For example 18 sp at density 3 is 54 px, giving a 108 px row.
        return (int) (valueTextSize * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for five rows plus padding, and a width of six times the text size.
        int desiredHeight = getItemHeight() * DEFAULT_VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int desiredWidth = (int) (valueTextSize * 6) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        // The highlight band is one row tall and centred vertically.
        centerDrawable.setBounds(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2);
        centerDrawable.draw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        itemsPaint.setTextSize(valueTextSize);
        valuePaint.setTextSize(valueTextSize);
        labelPaint.setTextSize(labelTextSize);
        Paint.FontMetrics fm = itemsPaint.getFontMetrics();
        // ascent is negative and descent positive, so shifting the baseline by minus half their
        // sum centres the glyphs on the row's y.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // Rows that fit in half the height, plus two spare so rows sliding in during a scroll are
        // drawn. For example height 540 and row 108 gives 540 / 108 / 2 = 2 in integer division,
        // plus 2 = 4.
        int range = getHeight() / itemHeight / 2 + 2;
        for (int i = -range; i <= range; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // A positive offset moves every row up, towards later items.
            float y = centerY + i * itemHeight - scrollingOffset + baselineShift;
            // The bold value paint is used only for the middle row, and only while it is less than
            // half a row from the centre.
            boolean center = i == 0 && Math.abs(scrollingOffset) < itemHeight / 2;
            canvas.drawText(text, centerX, y, center ? valuePaint : itemsPaint);
        }
        if (label != null && label.length() > 0) {
            String value = adapter.getItem(currentItem);
            float valueWidth = value == null ? 0 : valuePaint.measureText(value);
            // The label stays fixed at the centre, whatever the offset: right of the current
            // value's text, with a gap of a third of the label size.
            canvas.drawText(label, centerX + valueWidth / 2 + labelTextSize / 3, centerY + baselineShift, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            // The event is consumed even when nothing can scroll, so it does not pass to views
            // behind.
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A touch stops any running fling and drops the pending frame, so the finger takes
                // over.
                scroller.forceFinished(true);
                removeCallbacks(scrollerTask);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Previous y minus current y, so moving the finger up gives a positive delta
                // towards later items. lastTouchY is kept when the truncated delta is 0, so small
                // moves add up instead of being lost.
                int delta = (int) (lastTouchY - event.getY());
                if (delta != 0) {
                    lastTouchY = event.getY();
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the platform's maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > minimumFlingVelocity) {
                    lastScrollerY = 0;
                    int itemHeight = getItemHeight();
                    // Flings from 0 with the velocity negated, to match the drag's sign
                    // convention. Travel is bounded to the list's total height each way, and
                    // doScroll clamps at the ends.
                    scroller.fling(0, 0, 0, -velocityY, 0, 0,
                            -itemHeight * adapter.getItemsCount(), itemHeight * adapter.getItemsCount());
                    postOnAnimation(scrollerTask);
                } else {
                    justify();
                }
                break;
        }
        return true;
    }

    /**
     * 滚动 delta 像素，越过半项时切换当前项
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        // Worked example with rows of 100 px and current item 3. An offset of 40 plus a delta of
        // 30 gives 70: count is 0 and the rest is 70, which is over 50, so count becomes 1, pos is
        // 4 and the offset becomes 70 - 100 = -30. An offset of -160 gives count -1 (Java division
        // truncates toward zero) and rest -60, so count becomes -2 and the offset becomes 40.
        int count = scrollingOffset / itemHeight;
        int rest = scrollingOffset % itemHeight;
        if (Math.abs(rest) > itemHeight / 2) {
            count += rest > 0 ? 1 : -1;
        }
        int pos = currentItem + count;
        int last = adapter.getItemsCount() - 1;
        // At either end count shrinks to the distance to that end, so the extra pixels stay in the
        // offset.
        if (pos < 0) {
            count = -currentItem;
            pos = 0;
        } else if (pos > last) {
            count = last - currentItem;
            pos = last;
        }
        scrollingOffset -= count * itemHeight;
        // At the first or last item the offset is limited to half a row past the end, a bounded
        // overshoot that justify later pulls back.
        if (pos == 0 && scrollingOffset < -itemHeight / 2) {
            scrollingOffset = -itemHeight / 2;
        } else if (pos == last && scrollingOffset > itemHeight / 2) {
            scrollingOffset = itemHeight / 2;
        }
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    /**
     * 对齐到当前项
     */
    private void justify() {
        // Stops any fling, then scrolls by -scrollingOffset over 200 ms from 0. scrollerTask feeds
        // the deltas to doScroll, which brings the offset back to zero.
        scroller.forceFinished(true);
        if (scrollingOffset == 0) {
            return;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
        postOnAnimation(scrollerTask);
    }
}
