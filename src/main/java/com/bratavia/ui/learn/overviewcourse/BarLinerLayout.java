/*
 * A LinearLayout subclass with only the three standard constructors and no added behaviour;
 * BarHorizontalScrollView uses it as the horizontal container for its spacers and bars.
 */
package com.bratavia.ui.learn.overviewcourse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BarLinerLayout extends LinearLayout {
    public BarLinerLayout(Context context) {
        super(context);
    }

    public BarLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
