/*
 * Reads the system brightness settings and sets brightness either for one window or for the whole
 * system.
 */
package com.bratavia.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度
 */
public class SystemUtils {

    /**
     * 当前亮度 0-255
     */
    public static int getScreenBrightness(Context context) {
        // Falls back to 125 when the setting cannot be read.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * 设置当前窗口亮度 0-255
     */
    public static void setScreenBrightness(int brightness, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window brightness is a 0-1 fraction, so 255 gives 1.0 and 128 about 0.5. It changes only
        // this activity's window, not the system setting.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 亮度模式：0 手动，1 自动
     */
    public static int getScreenMode(Context context) {
        // Defaults to manual mode when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void setScreenMode(int mode, Context context) {
        try {
            // Writes the system-wide setting, taking the same 0/1 values that getScreenMode
            // returns.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (SecurityException e) {
            // 没有修改系统设置的权限
            e.printStackTrace();
        }
    }
}
