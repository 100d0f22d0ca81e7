// Stand-in for the Tencent Cloud video player SDK (not served by any registry): play statistics. Nothing
// is sent from this host; a report made while reporting is on is written to logcat.
package com.tencent.qcload.playersdk.util;

import android.content.Context;
import android.util.Log;

public class StatisticsUtil {
    private static final StatisticsUtil INSTANCE = new StatisticsUtil();

    private int appId;
    private boolean needReport;

    public static StatisticsUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int appId) {
        this.appId = appId;
    }

    public void setNeedReport(boolean needReport) {
        this.needReport = needReport;
    }

    public void report(String path, int code) {
        if (needReport) {
            Log.d("StatisticsUtil", "app " + appId + " " + path + " " + code);
        }
    }
}
