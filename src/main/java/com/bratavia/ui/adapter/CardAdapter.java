/*
 * Contract for pager adapters that expose the CardView of each page and a base elevation.
 */
package com.bratavia.ui.adapter;

import android.support.v7.widget.CardView;

public interface CardAdapter {
    //默认最大变化
    public static int MAX_ELEVATION_FACTOR = 8;
    //获取基础的Elevation
     float getBaseElevation();
    //通过下标获取CardView
     CardView getCardViewAt(int position);
     int getCount();

}
