/*
 * A callback that receives the chosen StarsEnum constant and the request object given to show.
 */
package com.seldetix.pikerview.stars;

public interface StarsSelectedListener {
    void onStarSelected(StarsEnum starsEnum, Object requestObj);
}
