/*
 * Draws a round checkable view whose look comes from a single progress value between 0 and 1.
 * setChecked stores the state, then either sets progress straight to the target or runs a
 * ValueAnimator from the current progress to it, redrawing on each frame. onDraw always draws the
 * ring; above zero progress it adds a disc that grows from the centre and a two-stroke tick traced
 * in proportion to progress. A tap goes through performClick to toggle, which always animates.
 */
package com.bratavia.widgets.smoothcheckbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.bratavia.R;

/**
 * Round check box: an empty ring when unchecked, a filled disc with a white tick when checked.
 * A tap toggles it; setChecked(checked, true) animates the change.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Length of the check and uncheck animation, in milliseconds.
     */
    private static final int DURATION = 250;

    private boolean checked;
    /** 0 = unchecked look, 1 = checked look. */
    private float progress;
    /**
     * At most one animation runs at a time: any running one is cancelled before a new state is
     * applied, so two animators never write progress at once.
     */
    private ValueAnimator animator;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private final int defaultSize;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 22 dp in pixels, for example 44 px at density 2.
        defaultSize = (int) (22 * density);
        int color = getResources().getColor(R.color.main_page_colorPrimary);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(Color.LTGRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
        // Reads android:clickable from the layout (attribute namespace above); when attrs is null
        // or the attribute is absent the view is clickable, so taps toggle it.
        setClickable(attrs == null || attrs.getAttributeBooleanValue(ANDROID_NS, "clickable", true));
    }

    @Override
    public boolean performClick() {
        // The state is toggled before super.performClick runs the click listener, so the listener
        // already sees the new value.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        // The field changes at once even when animating, so isChecked reports the target during
        // the animation.
        this.checked = checked;
        if (animator != null) {
            // A cancelled animator leaves progress at its last value, and the new animation starts
            // from there, so reversing mid-way continues smoothly.
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        // A detached view gets no frames, so it jumps straight to the target.
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps defaultSize unless the parent fixes the size exactly or caps it below
        // defaultSize.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the ring stays inside the view, for example a 44 px view
        // with a 3 px stroke gives 22 - 3 = 19.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (progress > 0) {
            // The disc's radius scales with progress, from a point up to the ring's radius.
            canvas.drawCircle(cx, cy, radius * progress, fillPaint);
            tickPath.reset();
            // The tick's three corners are placed relative to the radius, so the tick scales with
            // the view.
            float x1 = cx - radius * 0.45f;
            float y1 = cy;
            float x2 = cx - radius * 0.1f;
            float y2 = cy + radius * 0.35f;
            float x3 = cx + radius * 0.45f;
            float y3 = cy - radius * 0.3f;
            // The first 40% of progress draws the short stroke and the remaining 60% draws the
            // long one.
            float first = 0.4f;
            tickPath.moveTo(x1, y1);
            if (progress < first) {
                // For example progress 0.2 gives f = 0.5, halfway along the first stroke.
                float f = progress / first;
                tickPath.lineTo(x1 + (x2 - x1) * f, y1 + (y2 - y1) * f);
            } else {
                // For example progress 0.7 gives f = (0.7 - 0.4) / 0.6 = 0.5: the whole first
                // stroke and half of the second.
                float f = (progress - first) / (1 - first);
                tickPath.lineTo(x2, y2);
                tickPath.lineTo(x2 + (x3 - x2) * f, y2 + (y3 - y2) * f);
            }
            canvas.drawPath(tickPath, tickPaint);
        }
    }
}
