/*
 * Callback that receives a picker wheel with its previous and new selected index.
 */
package com.seldetix.pikerview;

public interface PikerViewOnChangedListener {
	void onChanged(PikerView wheel, int oldValue, int newValue);
}
