/*
 * Turns a freshly loaded image into a blurred background for another view. When the image loader
 * reports completion, the bitmap is shrunk by SCALE and each pixel is replaced by the mean of the
 * pixels around it. The result is wrapped in a drawable and set as the background of the view
 * given to the constructor. The view the loader itself drew into is not used.
 */
package com.bratavia.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载完成后，把模糊后的图片设为目标 View 的背景
 */
public class BgBlurListner extends SimpleImageLoadingListener {
    /**
     * Shrink factor: an 800 x 600 image is blurred at 100 x 75, which keeps the per-pixel loop
     * small and adds softness when it is stretched back.
     */
    private static final int SCALE = 8;
    /**
     * Half-width of the averaging square, so each pixel averages up to 9 x 9 = 81 samples.
     */
    private static final int RADIUS = 4;
    private View blurView;

    public BgBlurListner(View blurView) {
        this.blurView = blurView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The loader reports an empty address as complete with no image.
        if (loadedImage == null) {
            return;
        }
        blurView.setBackgroundDrawable(new BitmapDrawable(blurView.getResources(), blur(loadedImage)));
    }

    private static Bitmap blur(Bitmap source) {
        // Math.max keeps an image smaller than SCALE pixels on a side at least one pixel wide and
        // high.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        // Copying to a mutable ARGB_8888 bitmap lets setPixels write the result back and fixes the
        // packed-int layout read below.
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Results go to a separate array so blurred pixels never feed into their neighbours.
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = y + dy;
                    // Neighbours outside the bitmap are skipped and count only tallies real
                    // samples, so a corner pixel averages 5 x 5 = 25 pixels instead of 81.
                    if (yy < 0 || yy >= height) {
                        continue;
                    }
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= width) {
                            continue;
                        }
                        int c = pixels[yy * width + xx];
                        // The unsigned shift keeps alpha in 0-255 for opaque pixels instead of
                        // going negative.
                        a += (c >>> 24) & 0xff;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        count++;
                    }
                }
                out[y * width + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
        small.setPixels(out, 0, width, 0, 0, width, height);
        return small;
    }
}
