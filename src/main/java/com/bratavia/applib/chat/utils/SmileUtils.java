package com.bratavia.applib.chat.utils;

import android.content.Context;
import android.text.Spannable;

public class SmileUtils {

    /**
     * The text of a chat message as a Spannable for a TextView. Emoji travel in the text itself as
     * Unicode characters, which the TextView draws.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
    }
}
