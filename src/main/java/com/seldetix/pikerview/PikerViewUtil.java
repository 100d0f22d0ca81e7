/*
 * Two static helpers for activities: hiding the soft keyboard, and reading the system navigation
 * bar's height in pixels.
 */
package com.seldetix.pikerview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class PikerViewUtil {

    /**
     * 隐藏软键盘
     */
    public static void hiddenSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // hideSoftInputFromWindow needs a window token, so the decor view's is used when
            // nothing has focus.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 虚拟导航栏高度，没有时为 0
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when the platform has no such dimen, which makes the method
        // return 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
