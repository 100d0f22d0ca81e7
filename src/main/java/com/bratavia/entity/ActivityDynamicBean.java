/*
 * Holds one activity post: the poster's id, avatar, name, company and title, plus the post's
 * creation time, text, attached image URIs and address. Accessors store and return fields
 * directly, including the imageUris list, which is shared with the caller rather than copied.
 */
package com.bratavia.entity;

import java.util.List;

public class ActivityDynamicBean {
    private int userId;
    private String userAvatar;
    private String userName;
    private String userCompany;
    private String userTitle;
    /**
     * createTime is unparsed text, so ordering posts by time needs parsing elsewhere.
     */
    private String createTime;
    private String content;
    /**
     * Null until set; a post without images may hold either null or an empty list, so readers
     * should handle both.
     */
    private List<String> imageUris;
    private String address;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageUris() {
        return imageUris;
    }

    public void setImageUris(List<String> imageUris) {
        this.imageUris = imageUris;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
