// Stand-in for the StickyNavLayout widget (not served by any registry): a vertical layout holding a top view,
// an indicator and a ViewPager, able to hand out the current page's content view.
package com.gxz.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class StickyNavLayout extends LinearLayout {

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The view with id "id_stickynavlayout_innerscrollview" in the ViewPager page now shown.
     */
    public View getCurrentViewPagerFragmentContentView() {
        ViewPager pager = findPager(this);
        if (pager == null) {
            return null;
        }
        int innerId = getResources().getIdentifier("id_stickynavlayout_innerscrollview", "id", getContext().getPackageName());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() || pager.getChildCount() == 1) {
                return page.findViewById(innerId);
            }
        }
        return null;
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup) {
                ViewPager found = findPager((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
