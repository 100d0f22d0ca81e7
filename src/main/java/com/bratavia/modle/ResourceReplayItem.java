/*
 * Plain data holder for one reply: a user's id, avatar, name, company and title, plus the reply
 * content and its creation time as a String. It has only getters and setters.
 */
package com.bratavia.modle;

public class ResourceReplayItem {
    private int userId;
    private String userAvatar;
    private String userName;
    private String userCompany;
    private String userTitle;
    /**
     * content and createTime are stored as given, so empty or null values pass through unchanged.
     */
    private String content;
    private String createTime;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
