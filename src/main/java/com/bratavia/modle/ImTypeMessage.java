/*
 * Plain data holder with two ints (id and modify) and five strings (desc, image, and the user's
 * name, company and title), each with a getter and a setter and no logic.
 */
package com.bratavia.modle;

public class ImTypeMessage {
    private int id;
    /**
     * modify is stored as a raw int; this class gives its values no meaning and does no range
     * check.
     */
    private int modify;
    private String desc;
    private String image;
    private String userName;
    private String userCompany;
    private String userTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModify() {
        return modify;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }
}
