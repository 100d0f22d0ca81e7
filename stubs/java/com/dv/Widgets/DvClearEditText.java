// Stand-in for the Dv widgets' clearable EditText (not served by any registry): an EditText that
// shows a clear mark at its right end while it holds text; touching the mark empties the field.
package com.dv.Widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class DvClearEditText extends EditText {

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markSize;

    public DvClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        markSize = (int) (16 * context.getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.GRAY);
        markPaint.setStrokeWidth(markSize / 8f);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + markSize, getPaddingBottom());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
            }
        });
    }

    private boolean showsMark() {
        return isEnabled() && length() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showsMark()) {
            float right = getScrollX() + getWidth() - getPaddingRight() + markSize * 0.75f;
            float cy = getScrollY() + getHeight() / 2f;
            float half = markSize / 3f;
            float cx = right - markSize / 2f;
            canvas.drawLine(cx - half, cy - half, cx + half, cy + half, markPaint);
            canvas.drawLine(cx - half, cy + half, cx + half, cy - half, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && showsMark()
                && event.getX() > getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
