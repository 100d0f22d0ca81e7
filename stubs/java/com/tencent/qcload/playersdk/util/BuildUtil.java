// Stand-in for the Tencent Cloud video player SDK (not served by any registry): finds the app's resources
// by type and name.
package com.tencent.qcload.playersdk.util;

import android.content.Context;

public class BuildUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static int getResourceIdByName(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
