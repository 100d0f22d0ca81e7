/*
 * Callback receiving the chosen string and the token given to show.
 */
package com.seldetix.pikerview.text;

/**
 * 文本选中状态监听
 */
public interface TextSelectedListener {
    void onTextSelected(String text, Object requestObj);
}
