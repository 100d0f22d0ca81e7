package com.bratavia.widgets.segmentcontol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bratavia.R;

/**
 * Row of equal segments, one of them selected. The segment labels come from android:text,
 * separated by "|" (for example "精选活动|圈层活动"). Tapping another segment selects it and
 * reports its index.
 */
public class SegmentControl extends View {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.text};

    private String[] texts = new String[0];
    private int selectedIndex;
    private OnSegmentControlClickListener listener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int color;
    private final float radius;
    private final float padding;

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        textSize = a.getDimension(0, textSize);
        CharSequence text = a.getText(1);
        a.recycle();
        if (text != null && text.length() > 0) {
            texts = text.toString().split("\\|");
        }
        color = getResources().getColor(R.color.main_page_colorPrimary);
        radius = 4 * density;
        padding = 12 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (String text : texts) {
            maxText = Math.max(maxText, textPaint.measureText(text));
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int wantWidth = (int) (texts.length * (maxText + 2 * padding)) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) (fm.descent - fm.ascent + padding) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.length == 0) {
            return;
        }
        float half = strokePaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        float segment = (right - left) / texts.length;

        canvas.save();
        rect.set(left, top, right, bottom);
        canvas.clipRect(left + segment * selectedIndex, top, left + segment * (selectedIndex + 1), bottom);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        canvas.restore();
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
        for (int i = 1; i < texts.length; i++) {
            canvas.drawLine(left + segment * i, top, left + segment * i, bottom, strokePaint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < texts.length; i++) {
            textPaint.setColor(i == selectedIndex ? Color.WHITE : color);
            canvas.drawText(texts[i], left + segment * i + segment / 2, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && texts.length > 0) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            int index = (int) ((event.getX() - getPaddingLeft()) / (width / texts.length));
            if (index >= 0 && index < texts.length && index != selectedIndex) {
                selectedIndex = index;
                invalidate();
                if (listener != null) {
                    listener.onSegmentControlClick(index);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
