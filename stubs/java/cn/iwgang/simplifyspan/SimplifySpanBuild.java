// Stand-in for the SimplifySpan builder (not served by any registry): appends images and plain text into
// one spannable text.
package cn.iwgang.simplifyspan;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import cn.iwgang.simplifyspan.unit.SpecialImageUnit;

public class SimplifySpanBuild {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild(Context context, TextView textView) {
        this.context = context;
    }

    public SimplifySpanBuild appendSpecialUnit(SpecialImageUnit unit) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), unit.getBitmap());
        drawable.setBounds(0, 0, unit.getWidth(), unit.getHeight());
        int start = builder.length();
        builder.append(" ");
        // The unit's gravity is ignored in this stub, so the image keeps the default bottom
        // alignment of ImageSpan, unlike the library, which aligns by that gravity.
        builder.setSpan(new ImageSpan(drawable), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SimplifySpanBuild appendNormalText(String text) {
        builder.append(text);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
