/*
 * Callback interface whose one method passes an int value to the implementer.
 */
package com.bratavia.injector.components;

public interface IAddSubscribe {

    //按了添加的按钮后调用这个方法
    void addBtnClick(int value);
}
