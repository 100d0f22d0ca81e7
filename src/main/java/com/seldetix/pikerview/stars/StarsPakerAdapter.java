/*
 * Lists all StarsEnum constants as picker items in declaration order, so a constant's ordinal
 * equals its index.
 */
package com.seldetix.pikerview.stars;

import com.seldetix.pikerview.PikerViewAdapter;

public class StarsPakerAdapter implements PikerViewAdapter {
    private static StarsEnum[] stars = StarsEnum.values();

    @Override
    public int getItemsCount() {
        return stars.length;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < stars.length)
            return stars[index].toString();
        // An out-of-range index yields null for the display text.
        return null;
    }

    public StarsEnum getValue(int index) {
        if (index >= 0 && index < stars.length)
            return stars[index];
        // An out-of-range index falls back to 双子座 rather than null, so callers always get a
        // constant.
        return StarsEnum.双子座;
    }

    @Override
    public int getMaximumLength() {
        return 0;
    }
}
