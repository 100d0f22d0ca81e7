package com.bratavia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Group of radio buttons that may sit inside nested layouts.
 */
public class NestRadioGroup extends LinearLayout {

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unchecks every radio button in the group, however deeply nested.
     */
    public void clearCheck() {
        clearCheck(this);
    }

    private void clearCheck(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                clearCheck((ViewGroup) child);
            }
        }
    }
}
