/*
 * Dialog whose whole content is a ProgressBar, shown on a transparent window that does not dim the
 * screen.
 */
package com.bratavia.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Small spinning-progress dialog shown while a request is loading.
 */
public class DataLoadDialog extends Dialog {

    public DataLoadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(getContext()));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the screen behind undarkened; together with the transparent
            // background, only the spinner is visible.
            window.setDimAmount(0f);
        }
    }
}
