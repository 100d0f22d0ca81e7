/*
 * Plain data holder for one item. It carries ids and a type, a user's id, type, avatar, name,
 * company and title, a creation time and text, an image list, an address, like, comment and reply
 * counts, a liked flag, and a separate set of dynamic* fields. It has only getters and setters.
 * ForwardContent.getForwardContentFromDymicBean reads eight of these fields.
 */
package com.bratavia.ui;

import java.util.List;

public class DymicBean {
    /**
     * id, dynamicId and forwardId are three separate int ids; a value of 0 only means the field
     * was never set.
     */
    private int id;
    private int dynamicId;
    private int forwardId;
    /**
     * type is an int paired with typeName, a String; the class does not keep the two consistent.
     */
    private int type;
    private String typeName;
    /**
     * userId, userType, userAvatar, userName, userCompany, userTitle, createTime and content are
     * the fields copied into ForwardContent. There userAvatar becomes userImage and createTime
     * becomes time.
     */
    private int userId;
    private int userType;
    private String userAvatar;
    private String userName;
    private String userCompany;
    private String userTitle;
    private String createTime;
    private String content;
    /**
     * setImageUris stores the caller's list itself and getImageUris returns that same list, so
     * changes made on either side show on the other; it is null until set.
     */
    private List<String> imageUris;
    private String address;
    /**
     * likeCount and liked are separate fields, and changing one does not update the other.
     */
    private int likeCount;
    private boolean liked;
    private int commentCount;
    private int replyCount;
    /**
     * The dynamic* fields are a second user type, avatar, name and content. They are held apart
     * from the user* fields and are not copied into ForwardContent.
     */
    private int dynamicUserType;
    private String dynamicUserAvatar;
    private String dynamicUserName;
    private String dynamicContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getForwardId() {
        return forwardId;
    }

    public void setForwardId(int forwardId) {
        this.forwardId = forwardId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getDynamicUserType() {
        return dynamicUserType;
    }

    public void setDynamicUserType(int dynamicUserType) {
        this.dynamicUserType = dynamicUserType;
    }

    public String getDynamicUserAvatar() {
        return dynamicUserAvatar;
    }

    public void setDynamicUserAvatar(String dynamicUserAvatar) {
        this.dynamicUserAvatar = dynamicUserAvatar;
    }

    public String getDynamicUserName() {
        return dynamicUserName;
    }

    public void setDynamicUserName(String dynamicUserName) {
        this.dynamicUserName = dynamicUserName;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }
}
