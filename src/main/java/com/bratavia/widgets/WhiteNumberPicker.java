/*
 * Turns the picker's text white in two ways: on API 29 and above through
 * NumberPicker.setTextColor, and on any version by recoloring each EditText added as a child,
 * which is the picker's input field.
 */
package com.bratavia.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * NumberPicker drawn with white text, for dark backgrounds.
 */
public class WhiteNumberPicker extends NumberPicker {

    public WhiteNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        whiteWheel();
    }

    private void whiteWheel() {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(Color.WHITE);
        }
    }

    /**
     * All three addView forms are overridden, so the EditText is recolored whichever one adds it.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        whiteText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        whiteText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        whiteText(child);
    }

    private void whiteText(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(Color.WHITE);
        }
    }
}
