/*
 * A callback that receives the chosen SexEnum, which may be null, and the request object given to
 * show.
 */
package com.seldetix.pikerview.sex;

public interface SexSelectedListener {
    void onSexSelected(SexEnum sexEnum, Object requestObj);
}
