// Stand-in for the XDroid request library (not served by any registry): its log helper.
package com.dv.xdroid.utils;

import android.util.Log;

public class CLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
