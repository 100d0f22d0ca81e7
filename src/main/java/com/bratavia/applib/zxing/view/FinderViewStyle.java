/*
 * Draws the whole scan overlay in onDraw. Each draw recomputes the central square and paints the
 * dimming mask around it, the border, the corner marks and the scan line. It then schedules a
 * redraw of just the square 20 ms later, so the line keeps moving for as long as the view keeps
 * being drawn.
 */
package com.bratavia.applib.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：中间方框之外半透明遮罩，方框四角标记和一条上下移动的扫描线
 */
public class FinderViewStyle extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF0091CB;
    private static final long ANIMATION_DELAY = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    /**
     * Top of the scan line in view pixels. It advances 5 px per draw and resets to the frame top
     * when it leaves the frame.
     */
    private int scanLineTop;

    public FinderViewStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 取景框：居中的正方形，边长为宽高较小值的 3/5
     */
    public Rect getFramingRect() {
        // On a 1080x1920 view the side is 648, left is 216 and top is 636. The same Rect is reused
        // on every call, so a stored reference changes with the next call.
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        frame.set(left, top, left + side, top + side);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, rect.top, paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, paint);
        canvas.drawRect(0, rect.bottom, width, height, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawRect(rect, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CORNER_COLOR);
        // Corner marks are a tenth of the side long and 6 px thick, for example 64 px long on a
        // 648 px square.
        int len = rect.width() / 10;
        int w = 6;
        canvas.drawRect(rect.left, rect.top, rect.left + len, rect.top + w, paint);
        canvas.drawRect(rect.left, rect.top, rect.left + w, rect.top + len, paint);
        canvas.drawRect(rect.right - len, rect.top, rect.right, rect.top + w, paint);
        canvas.drawRect(rect.right - w, rect.top, rect.right, rect.top + len, paint);
        canvas.drawRect(rect.left, rect.bottom - w, rect.left + len, rect.bottom, paint);
        canvas.drawRect(rect.left, rect.bottom - len, rect.left + w, rect.bottom, paint);
        canvas.drawRect(rect.right - len, rect.bottom - w, rect.right, rect.bottom, paint);
        canvas.drawRect(rect.right - w, rect.bottom - len, rect.right, rect.bottom, paint);

        // Resets the line when it would run past the bottom edge, or when the frame now starts
        // below the line, as after a resize.
        if (scanLineTop < rect.top || scanLineTop > rect.bottom - 4) {
            scanLineTop = rect.top;
        }
        canvas.drawRect(rect.left + w, scanLineTop, rect.right - w, scanLineTop + 4, paint);
        scanLineTop += 5;
        // Only the square is invalidated, so the mask outside it is not redrawn for the animation.
        postInvalidateDelayed(ANIMATION_DELAY, rect.left, rect.top, rect.right, rect.bottom);
    }
}
