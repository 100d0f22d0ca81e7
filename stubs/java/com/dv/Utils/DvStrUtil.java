// Stand-in for the Dv utilities' string helper (not served by any registry).
package com.dv.Utils;

public class DvStrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** The text trimmed, or "" for null and for the text "null" (what JSON null reads as). */
    public static String parseEmpty(String str) {
        if (str == null || "null".equals(str.trim())) {
            return "";
        }
        return str.trim();
    }
}
