// Stand-in for the Tencent Cloud video player SDK (not served by any registry): where the player caches
// media (a folder of its own inside the app's cache).
package com.tencent.qcload.playersdk.player;

import android.content.Context;

import java.io.File;

public class Config {
    public static String getCacheDir(Context context) {
        return new File(context.getCacheDir(), "qcloud_player").getPath();
    }
}
