/*
 * Single-method listener interface that reports one boolean result to its implementer.
 */
package com.bratavia.injector.components;

public interface IEditText {
    //在输入EditText时文本变换后的回调，用于判断所有的是否为空
    void isAllNoEmpty(boolean allNoEmpty);
}
