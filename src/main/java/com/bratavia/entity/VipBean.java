/*
 * Plain holder of four values: an int type, a pay flag, and two int amounts, hardMoney and
 * fansMoney; each accessor only reads or writes its own field.
 */
package com.bratavia.entity;

public class VipBean {
    private int type;
    /**
     * Defaults to false; its getter follows the boolean isPay naming.
     */
    private boolean pay;
    private int hardMoney;
    private int fansMoney;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public int getHardMoney() {
        return hardMoney;
    }

    public void setHardMoney(int hardMoney) {
        this.hardMoney = hardMoney;
    }

    public int getFansMoney() {
        return fansMoney;
    }

    public void setFansMoney(int fansMoney) {
        this.fansMoney = fansMoney;
    }
}
