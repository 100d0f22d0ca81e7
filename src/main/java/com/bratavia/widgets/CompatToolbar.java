package com.bratavia.widgets;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The app's title bar (a support Toolbar), used as the activities' action bar.
 */
public class CompatToolbar extends Toolbar {

    public CompatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
