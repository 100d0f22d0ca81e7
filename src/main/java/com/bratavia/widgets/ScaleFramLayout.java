/*
 * Sizes a video frame in two ways. In normal mode onMeasure forces the height to 9/16 of the given
 * width. setFullScreen swaps the layout params to MATCH_PARENT and back, keeping the normal size
 * in between.
 */
package com.bratavia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Video frame: 16:9 of its width in normal mode; in full screen it fills its parent.
 */
public class ScaleFramLayout extends FrameLayout {

    private boolean fullScreen;
    private int normalWidth;
    private int normalHeight;

    public ScaleFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullScreen(boolean fullScreen) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only a real switch touches the params, so a repeated full-screen call cannot overwrite
        // the saved size with MATCH_PARENT.
        if (params != null && fullScreen != this.fullScreen) {
            if (fullScreen) {
                normalWidth = params.width;
                normalHeight = params.height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = normalWidth;
                params.height = normalHeight;
            }
            setLayoutParams(params);
        }
        this.fullScreen = fullScreen;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width has no usable size, so the normal measure runs instead. Example:
        // width 1080 gives height 1080 * 9 / 16 = 607.
        if (!fullScreen && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
