/*
 * Pairs an int type with an int num; both start at 0 and change only through their setters.
 */
package com.bratavia.modle;

public class MainPageNumber {
    private int type;
    private int num;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
