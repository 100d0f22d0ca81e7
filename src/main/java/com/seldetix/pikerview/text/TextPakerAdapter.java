/*
 * Exposes a fixed string array to the picker as its data source: the count is the array length and
 * each index maps to the stored string.
 */
package com.seldetix.pikerview.text;

import com.seldetix.pikerview.PikerViewAdapter;

/**
 * 展示字符串的适配器
 */
public class TextPakerAdapter implements PikerViewAdapter {

    private String[] allStrings;

    public TextPakerAdapter(String[] allStrings) {
        this.allStrings = allStrings;
    }

    @Override
    public int getItemsCount() {
        return allStrings.length;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= allStrings.length) {
            // An out-of-range index yields null here, unlike getValue.
            return null;
        }
        return allStrings[index];
    }

    @Override
    public int getMaximumLength() {
        return 0;
    }

    /**
     * Same lookup as getItem, but an out-of-range index yields an empty string, so callers never
     * receive null.
     */
    public String getValue(int index) {
        if (index < 0 || index >= allStrings.length) {
            return "";
        }
        return allStrings[index];
    }
}
