/*
 * Plain holder of four strings, avatar, name, company and title, each read and written only by its
 * own getter and setter. All four are null until set.
 */
package com.bratavia.modle;

public class FamousBoss {
    private String avatar;
    private String name;
    private String company;
    private String title;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
