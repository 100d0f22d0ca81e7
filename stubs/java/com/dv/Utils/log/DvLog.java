// Stand-in for the Dv utilities' logger (not served by any registry): writes to android.util.Log.
package com.dv.Utils.log;

import android.util.Log;

public class DvLog {
    private static final String TAG = "DvLog";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(Class<?> clazz, Throwable throwable) {
        Log.e(clazz.getSimpleName(), String.valueOf(throwable), throwable);
    }
}
