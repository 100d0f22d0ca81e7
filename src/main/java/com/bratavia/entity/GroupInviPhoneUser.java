/*
 * Pairs a contact name and phone string with an int userStatus, each stored and returned
 * unchanged. userStatus reads 0 and the strings read null until their setters run.
 */
package com.bratavia.entity;

public class GroupInviPhoneUser {
    private String name;
    private String phone;
    private int userStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
