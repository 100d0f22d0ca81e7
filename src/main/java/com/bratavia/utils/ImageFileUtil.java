/*
 * Byte and file helpers for images: reading a whole stream into memory, decoding bytes into a
 * bitmap, and writing a bitmap out as PNG.
 */
package com.bratavia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFileUtil {

    /**
     * Copies the stream in 1 KB chunks until read returns -1, then closes the given stream as
     * well, so callers cannot reuse it.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

    /**
     * A null opts decodes with default settings. The result is null when the bytes are not a
     * decodable image.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (opts != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存为 PNG，返回文件路径；图片为空时返回 null
     */
    public static String saveBitmap(Bitmap bitmap, File file) throws IOException {
        if (bitmap == null) {
            return null;
        }
        // The file is created or truncated before compressing, and the finally block closes it
        // even if writing fails.
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
