/*
 * Makes a smaller JPEG copy of an image file for upload. It first reads only the image bounds and
 * picks a power-of-two sample size so the decoded long side is at most MAX_SIDE. It then decodes
 * at that size and writes the JPEG into the upload temp directory, returning the new file or null.
 */
package com.bratavia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传前压缩图片：长边不超过 MAX_SIDE，JPEG 质量 QUALITY，写入上传临时目录
 */
public class BitmapCompress {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static File compress(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles until the long side fits: for a 4000 x 3000 photo, 4000/2 = 2000 is still too
        // big, 4000/4 = 1000 fits, so sampleSize is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A file that cannot be decoded yields null here, and no output file is created.
        if (bitmap == null) {
            return null;
        }
        // The millisecond prefix gives repeated compressions of one source distinct names. ".jpg"
        // is appended to the full original name, so "photo.png" becomes "..._photo.png.jpg".
        File out = new File(SdCardTools.getUploadImageTempDir(context), System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.flush();
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled on every path, failures included, because only the file is
            // handed back.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
