/*
 * Shows the integers from minValue to maxValue, both included, mapping index i to the text of
 * minValue + i.
 */
package com.seldetix.pikerview.num;

import com.seldetix.pikerview.PikerViewAdapter;

/**
 * 整数区间 [minValue, maxValue] 的适配器
 */
public class NumericPikerAdapter implements PikerViewAdapter {
    private int minValue;
    private int maxValue;

    public NumericPikerAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    @Override
    public int getItemsCount() {
        // For example min 1 and max 12 give 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // Counts characters, minus sign included, for example -5 to 10 gives 2.
        return Math.max(Integer.toString(maxValue).length(), Integer.toString(minValue).length());
    }
}
