/*
 * Converts dp to pixels and switches the window's fullscreen flag on or off.
 */
package com.bratavia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class ViewUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10.3 dp at density 2 is 20.6 +
        // 0.5, giving 21 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 全屏或退出全屏（隐藏/显示状态栏）
     */
    public static void fullScreen(Activity activity, boolean enable) {
        if (enable) {
            // FLAG_FULLSCREEN hides the status bar for this window only.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
