// Stand-in for the Dv utilities' view helper (not served by any registry): unit conversion by the
// screen's density and the status bar height.
package com.dv.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DvViewUtil {

    public static float dp2px(float dp) {
        return dp2px(Resources.getSystem(), dp);
    }

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
