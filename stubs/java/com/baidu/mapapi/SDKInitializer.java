// Stand-in for the Baidu map SDK (not served by any registry): there is no native engine to load, so
// initialising only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
