/*
 * Receives the chosen province and city entries plus the caller's token.
 */
package com.seldetix.pikerview.area;

public interface AreaSelectedListener {

    public void onAreaSelected(AreaBean province, AreaBean city, Object obj);
}
