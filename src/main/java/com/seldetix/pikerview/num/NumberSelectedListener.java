/*
 * A callback that receives the picked integer and the request object given to show.
 */
package com.seldetix.pikerview.num;

public interface NumberSelectedListener {
    void onNumberSelected(int number, Object requestObj);
}
