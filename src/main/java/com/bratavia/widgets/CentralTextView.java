/*
 * Draws a TextView's left drawable and its text as one centred group. When a left drawable is
 * present, the constructor left-aligns the content and onDraw shifts the whole canvas right by
 * half the unused width. Without one, it draws as a plain TextView.
 */
package com.bratavia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose left drawable and text are drawn together in the middle of the view.
 */
public class CentralTextView extends TextView {

    public CentralTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CentralTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Start gravity puts the group at the left padding, so the shift in onDraw centres it. The
        // check runs only once, at construction.
        if (getCompoundDrawables()[0] != null) {
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: width 300, padding 20 on each side, text 100, drawable 24 and gap 8 give a
            // body of 132, space of 128 and a shift of 64. Wider content gets no shift because of
            // the max with 0.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            // save and restore keep the translation from affecting anything drawn after this view.
            canvas.save();
            canvas.translate(Math.max(0, space / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
