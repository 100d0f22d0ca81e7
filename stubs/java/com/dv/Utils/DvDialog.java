// Stand-in for the Dv utilities' dialog helper (not served by any registry): builds the Dv alert
// dialog (com.dv.Widgets.DvAlterDialog) with a title and/or message and one or two buttons, each
// calling its listener; the caller shows it.
package com.dv.Utils;

import android.content.Context;
import android.view.View;

import com.dv.Widgets.DvAlterDialog;

public class DvDialog {

    public static DvAlterDialog UIAlter(Context context, String title, String msg, View.OnClickListener listener) {
        return new DvAlterDialog(context).builder().setTitle(title).setMsg(msg)
                .setPositiveButton("确定", listener);
    }

    public static DvAlterDialog UIAlter(Context context, String title, String msg, String posText,
                                        View.OnClickListener posListener) {
        return new DvAlterDialog(context).builder().setTitle(title).setMsg(msg)
                .setPositiveButton(posText, posListener);
    }

    public static DvAlterDialog UIAlter(Context context, String msg, String posText, View.OnClickListener posListener,
                                        String negText, View.OnClickListener negListener) {
        return new DvAlterDialog(context).builder().setMsg(msg)
                .setPositiveButton(posText, posListener).setNegativeButton(negText, negListener);
    }

    public static DvAlterDialog UIAlter(Context context, String title, String msg, String posText,
                                        View.OnClickListener posListener, String negText,
                                        View.OnClickListener negListener) {
        return new DvAlterDialog(context).builder().setTitle(title).setMsg(msg)
                .setPositiveButton(posText, posListener).setNegativeButton(negText, negListener);
    }
}
