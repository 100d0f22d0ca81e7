/*
 * Holds one reply notice in flat form: who replied (id, avatar, name), when, as an already
 * formatted string, and what they wrote. It also holds the dynamic item the reply belongs to and
 * the parent entry being answered, with that entry's author. The class keeps no links between
 * these values, so whoever fills it must keep dynamicId, parentId and parentUserId consistent.
 */
package com.bratavia.entity;

public class ReplayNotify {
    private int userId;
    private String userAvatar;
    private String userName;
    /**
     * This is stored as text, not a timestamp, so no time sorting or arithmetic happens here.
     */
    private String formatTime;
    private String content;
    private int dynamicId;
    private String dynamicContent;
    /**
     * Plain int ids default to 0, so this class alone cannot tell 0 apart from a missing parent.
     */
    private int parentId;
    private int parentUserId;
    private String parentUserName;
    private String parentContent;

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

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(int parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }
}
