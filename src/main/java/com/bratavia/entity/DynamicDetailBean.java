/*
 * Models a detail payload as a two-level tree. The outer object holds one JsonBean under json, and
 * that JsonBean holds the item's counters, text, user fields, an image list and a list of
 * LikeUsersBean entries. No logic runs here: every accessor reads or writes a field directly, and
 * lists are stored and returned by reference. Callers must set json before reaching into it,
 * because getJson returns null on a fresh instance.
 */
package com.bratavia.entity;

import java.util.List;

public class DynamicDetailBean {
    /**
     * The outer class's only field; it is null until setJson is called, so getJson().getId() on a
     * fresh object throws NullPointerException.
     */
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    /**
     * A static nested class, so it can be built on its own with new DynamicDetailBean.JsonBean()
     * without an outer instance.
     */
    public static class JsonBean {
        /**
         * commentCount and likeCount are stored counts, and nothing keeps likeCount in step with
         * the size of likeUsers, so a count of 5 can sit beside a list of 2.
         */
        private int commentCount;
        /**
         * Null until set. setLikeUsers keeps the given list itself, so later changes to that list
         * show through getLikeUsers, and the reverse.
         */
        private List<LikeUsersBean> likeUsers;
        private int replyCount;
        private int type;
        /**
         * This userType belongs to the item's own user; each LikeUsersBean carries its own
         * separate userType.
         */
        private int userType;
        private String address;
        private String content;
        private String createTime;
        private String dynamicContent;
        /**
         * dynamicId, forwardId and id are independent ints; each reads 0 until set, and no field
         * here links them.
         */
        private int dynamicId;
        private String dynamicUserAvatar;
        private String dynamicUserName;
        private int forwardId;
        private int id;
        /**
         * Holds image references as plain strings; the list may be null or empty, so callers must
         * check before indexing.
         */
        private List<String> imageUris;
        private int likeCount;
        private int typeId;
        private String typeName;
        private String userAvatar;
        private String userCompany;
        private int userId;
        private String userName;
        private String userTitle;
        /**
         * A primitive boolean, so it reads false until set and can never be null; its getter uses
         * the is-prefix form, isLiked.
         */
        private boolean liked;

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public List<LikeUsersBean> getLikeUsers() {
            return likeUsers;
        }

        public void setLikeUsers(List<LikeUsersBean> likeUsers) {
            this.likeUsers = likeUsers;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getDynamicContent() {
            return dynamicContent;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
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

        public int getForwardId() {
            return forwardId;
        }

        public void setForwardId(int forwardId) {
            this.forwardId = forwardId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<String> getImageUris() {
            return imageUris;
        }

        public void setImageUris(List<String> imageUris) {
            this.imageUris = imageUris;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        /**
         * Static nested entry type for likeUsers, carrying only an avatar string and an int user
         * type for each liking user.
         */
        public static class LikeUsersBean {
            private String userAvatar;
            private int userType;

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }
        }
    }
}
