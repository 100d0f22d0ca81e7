// Stand-in for the SimplifySpan image unit (not served by any registry): a bitmap drawn at a given size.
package cn.iwgang.simplifyspan.unit;

import android.graphics.Bitmap;

public class SpecialImageUnit {
    final Bitmap bitmap;
    final int width;
    final int height;
    int gravity;

    public SpecialImageUnit(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    public SpecialImageUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
