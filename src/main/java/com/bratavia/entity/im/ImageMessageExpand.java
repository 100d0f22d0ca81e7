/*
 * Image message extra that keeps the picture size as a text pair and works out a display size that
 * fits a 140 by 280 dp box. newImageMessageExpand parses the JSON, splits size into width and
 * height, then shrinks both by one shared factor, which keeps the aspect ratio; images already
 * small enough keep their size.
 */
package com.bratavia.entity.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.dv.Utils.DvGsonUtil;

public class ImageMessageExpand implements MessageExpand {

    public String size;
    /**
     * Transient, so Gson leaves these four out of the JSON and only size is written.
     */
    public transient int width;
    public transient int height;
    public transient int scaleWidth;
    public transient int scaleHeight;

    public ImageMessageExpand(int width, int height) {
        this.size = String.format("{%s, %s}", width, height);
        this.width = width;
        this.height = height;
    }

    public boolean hasScaleSize() {
        return scaleWidth > 0 && scaleHeight > 0;
    }

    public static ImageMessageExpand newImageMessageExpand(Context context, String expandJson) {
        ImageMessageExpand expand = DvGsonUtil.getInstance().getEntity(ImageMessageExpand.class, expandJson);
        if (expand == null) {
            // A null parse yields a -1 by -1 placeholder whose hasScaleSize() is false.
            expand = new ImageMessageExpand(-1, -1);
        } else {
            float viewWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, context.getResources().getDisplayMetrics());
            float viewHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, context.getResources().getDisplayMetrics());
            if (!TextUtils.isEmpty(expand.size)) {
                // Splitting "{1000, 500}" on braces and commas gives "", "1000", " 500" because
                // trailing empties are dropped, hence the length check of 3 and the trims.
                String[] strSize = expand.size.split("[\\{|,|\\}]");
                if (strSize.length == 3) {
                    try {
                        expand.width = Integer.parseInt(strSize[1].trim());
                        expand.height = Integer.parseInt(strSize[2].trim());
                        if (expand.width > 0 && expand.height > 0) {
                            expand.scaleWidth = expand.width;
                            expand.scaleHeight = expand.height;
                            // Example at density 2: the box is 280 by 560 px, so a 1000 by 500
                            // image gives scale max(3.57, 0.89) = 3.57 and a scaled size of
                            // roughly 280 by 140.
                            float scale = Math.max(expand.width / viewWidth, expand.height / viewHeight);
                            if (scale > 1) {
                                expand.scaleWidth = (int) (expand.width / scale);
                                expand.scaleHeight = (int) (expand.height / scale);
                            }
                            return expand;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return expand;
    }
}
