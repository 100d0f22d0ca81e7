/*
 * Plain data holder for one resource list entry. It holds the entry's own id, title, content,
 * creation time and valid flag, a user's id, avatar, name, company and title, and a group's id,
 * name, avatar and groupEmgId. Each field has only a getter and a setter, with no checks or
 * conversions.
 */
package com.bratavia.modle;

public class ResourceListItem {
    private int id;
    private String title;
    private String content;
    /**
     * createTime is kept as the String it was set with; nothing here parses it.
     */
    private String createTime;
    /**
     * valid starts false until setValid is called; its getter follows the boolean isX naming as
     * isValid.
     */
    private boolean valid;
    /**
     * The user fields here are the same set of id, avatar, name, company and title that
     * ResourceReplayItem carries.
     */
    private int userId;
    private String userAvatar;
    private String userName;
    private String userCompany;
    private String userTitle;
    /**
     * The group fields are independent of the user fields; a groupId of 0 is only the int default
     * when it was never set.
     */
    private int groupId;
    private String groupName;
    private String groupAvatar;
    /**
     * groupEmgId is a String, unlike the int groupId, and is stored as given.
     */
    private String groupEmgId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public String getGroupEmgId() {
        return groupEmgId;
    }

    public void setGroupEmgId(String groupEmgId) {
        this.groupEmgId = groupEmgId;
    }
}
