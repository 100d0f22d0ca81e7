// Stand-in for the round-corner progress bar bundled with the Dv widgets (not served by any
// registry): draws a rounded track and the part progress/max of it filled.
package com.dv.Widgets.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float max = 100;
    private float progress;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        float part = max <= 0 ? 0 : Math.max(0f, Math.min(1f, progress / max));
        if (part > 0) {
            rect.set(0, 0, w * part, h);
            paint.setColor(Color.rgb(0xFF, 0x9B, 0x2F));
            canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        }
    }
}
