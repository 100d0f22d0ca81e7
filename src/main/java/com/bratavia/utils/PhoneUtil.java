/*
 * Validates phone numbers with whole-string regular expressions.
 */
package com.bratavia.utils;

import java.util.regex.Pattern;

public class PhoneUtil {

    /**
     * 大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isChinaPhoneLegal(String str) {
        // Pattern.matches must cover the entire input. So "13812345678" passes, while
        // "12812345678" and any twelve-digit string fail.
        return Pattern.matches("^1[3-9]\\d{9}$", str);
    }

    /**
     * 大陆手机号或香港手机号(5/6/8/9 开头 8 位)
     */
    public static boolean isPhoneLegal(String str) {
        // An eight-digit number such as "51234567" passes the second pattern.
        return isChinaPhoneLegal(str) || Pattern.matches("^[5689]\\d{7}$", str);
    }
}
