// Stand-in for the Dv widgets' ShareButton (not served by any registry): a button-looking TextView
// whose setClick(boolean) turns it on (full colour) or off (faded, disabled, so a click listener set later
// does not turn it back on).
package com.dv.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ShareButton extends TextView {

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setClick(boolean click) {
        setEnabled(click);
        setClickable(click);
        setAlpha(click ? 1f : 0.5f);
    }
}
