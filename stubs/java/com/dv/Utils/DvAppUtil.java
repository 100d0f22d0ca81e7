// Stand-in for the Dv utilities' app helper (not served by any registry): the screen's metrics.
package com.dv.Utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DvAppUtil {

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
