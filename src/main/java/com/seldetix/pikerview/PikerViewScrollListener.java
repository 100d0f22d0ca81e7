/*
 * Callbacks that mark when a picker wheel starts and when it stops scrolling.
 */
package com.seldetix.pikerview;

public interface PikerViewScrollListener {
	void onScrollingStarted(PikerView wheel);
	void onScrollingFinished(PikerView wheel);
}
