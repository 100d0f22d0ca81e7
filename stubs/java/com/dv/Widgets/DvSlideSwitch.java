// Stand-in for the Dv widgets' slide switch (not served by any registry): an on/off switch drawn as a
// track and a knob; setState sets it quietly, a click toggles it and reports open or close.
package com.dv.Widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class DvSlideSwitch extends CompoundButton {

    public interface SlideListener {
        void open(DvSlideSwitch view);

        void close(DvSlideSwitch view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private SlideListener slideListener;

    public DvSlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setBackground(null);
        setClickable(true);
    }

    public void setState(boolean open) {
        setChecked(open);
    }

    public void setSlideListener(SlideListener listener) {
        this.slideListener = listener;
    }

    @Override
    public void toggle() {
        super.toggle();
        if (slideListener != null) {
            if (isChecked()) {
                slideListener.open(this);
            } else {
                slideListener.close(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        float r = h / 2f - 2;
        float cx = isChecked() ? w - h / 2f : h / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, h / 2f, r, paint);
    }
}
