/*
 * Common UI helpers used across screens: thread-aware toasts, window dimming and status-bar
 * layout, and null-proof and styled text. They also cover date and duration formatting and QR code
 * bitmap creation. The methods share no state; only QR_CODE_SIZE is common, and each works on its
 * own arguments.
 */
package com.bratavia.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bratavia.MyApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 常用工具
 */
public class Utils {
    /**
     * Requested QR side in pixels; the writer scales the code to fill this square.
     */
    private static final int QR_CODE_SIZE = 400;

    /**
     * Callable from any thread. On the main thread the toast shows at once; otherwise it is posted
     * to the main looper. The application context is used, so no activity is referenced.
     */
    public static void showToast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToastInUi(final Activity activity, final String text) {
        // runOnUiThread runs at once when already on that activity's UI thread and otherwise
        // queues the toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置窗口背景透明度（弹出窗口时变暗）
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha applies to the whole window; any value other than 1 also sets the dim-behind flag.
        lp.alpha = bgAlpha;
        // Only exactly 1f clears the dim flag, so restoring must pass 1f itself rather than a
        // computed value close to it.
        if (bgAlpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 内容延伸到透明状态栏下
     */
    public static void showSystemUI(Activity activity) {
        // Lets content lay out beneath the status bar, with a layout that stays stable as system
        // bars change.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Status bar coloring needs API 21. Older versions get only the layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void setText(TextView textView, String text) {
        // Null is shown as empty text.
        textView.setText(text == null ? "" : text);
    }

    /**
     * 指定大小(px)和颜色的文字
     */
    public static SpannableString getBigText(String text, int size, int color) {
        SpannableString spannableString = new SpannableString(text);
        // Both spans cover the whole string; the size is in absolute pixels, not sp.
        spannableString.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 2015-06-25 -> 6月25日
     */
    public static String getTime(String date) {
        try {
            // Input that does not parse as yyyy-MM-dd is returned unchanged, so "today" stays
            // "today".
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return new SimpleDateFormat("M月d日", Locale.getDefault()).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * 2016-03 -> 2016年3月
     */
    public static String getMouth(String month) {
        try {
            // Same fallback: "2016-03" becomes "2016年3月", and unparseable text is returned as
            // given.
            Date d = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(month);
            return new SimpleDateFormat("yyyy年M月", Locale.getDefault()).format(d);
        } catch (Exception e) {
            return month;
        }
    }

    /**
     * 与今天比较：0 今天，-1 以前，1 以后
     */
    public static int getDataStatus(long time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Formatting and reparsing drops the time of day, so both dates are midnight in the
        // default zone and compareTo yields -1, 0 or 1.
        Date day = format.parse(format.format(new Date(time)));
        Date today = format.parse(format.format(new Date()));
        return day.compareTo(today);
    }

    /**
     * 秒数 -> HH:mm:ss
     */
    public static String change(int second) {
        // Example: 3725 seconds gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 5 seconds, so
        // "01:02:05". Hours above 99 print with more digits.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * 生成二维码图片，logo 不为空时画在中间
     */
    public static Bitmap createCode(String content, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text such as Chinese be encoded. A margin of 1 keeps a
            // one-module quiet zone around the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Each set module becomes an opaque black pixel and each clear one white, in
                    // row-major order.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo is scaled to a square one fifth of the code's width, 80 px for a 400 px
                // code, and drawn at its centre.
                int logoSize = width / 5;
                Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(scaledLogo, (width - logoSize) / 2f, (height - logoSize) / 2f, null);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
