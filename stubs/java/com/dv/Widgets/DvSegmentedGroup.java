// Stand-in for the Dv widgets' segmented control (not served by any registry): a horizontal
// RadioGroup whose RadioButtons act as the segments.
package com.dv.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class DvSegmentedGroup extends RadioGroup {

    public DvSegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(HORIZONTAL);
        }
    }
}
