/*
 * Lists every SexEnum constant as a picker item in declaration order, mapping between picker
 * indices and constants.
 */
package com.seldetix.pikerview.sex;

import com.seldetix.pikerview.PikerViewAdapter;

public class SexPikerAdapter implements PikerViewAdapter{

    /**
     * A shared array of all constants; a constant's position here is its picker index.
     */
    private static SexEnum[] sexs = SexEnum.values();

    @Override
    public int getItemsCount() {
        return sexs.length;
    }

    public int getIndex(SexEnum sexEnum) {
        for (int i = 0; i < sexs.length; i++) {
            if (sexs[i].equals(sexEnum)) {
                return i;
            }
        }
        // An unknown or null argument falls back to index 0, the first constant.
        return 0;
    }

    public SexEnum getValue(int index) {
        if (index >= 0 && index < sexs.length) {
            return sexs[index];
        }
        // An out-of-range index yields null, which SexSelectWindow passes on to its listener.
        return null;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < sexs.length) {
            return sexs[index].toString();
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        return 0;
    }
}
