// Stand-in for the Dv utilities' toast helper (not served by any registry).
package com.dv.Utils;

import android.content.Context;
import android.widget.Toast;

public class DvToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
