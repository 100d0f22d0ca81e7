/*
 * Plain data holder whose nested JsonBean carries a single record rather than a list. The record
 * holds its own id, title, mindTitle, description, count, articleId, cover image and image list,
 * plus one user's id, name, avatar, company, title and type. Every method only reads or writes its
 * own field.
 */
package com.bratavia.entity;

public class ThinkDetailBean {
    /**
     * Null until setJson is called, so a caller must check it before reading the record.
     */
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * Stored as an int apart from id; nothing here links the two values.
         */
        private int articleId;
        private int count;
        private String description;
        private int id;
        private String imageCover;
        /**
         * Held as one String; this class never splits it into separate items.
         */
        private String imageList;
        private String mindTitle;
        private String title;
        /**
         * Each String field stays null when unset, so userAvatar, userCompany and the others need
         * a null check before use.
         */
        private String userAvatar;
        private String userCompany;
        /**
         * Each int field, including articleId, count, id, userId and userType, reads 0 when never
         * set, so 0 also stands for a missing value.
         */
        private int userId;
        private String userName;
        private String userTitle;
        /**
         * Plain int with no range check.
         */
        private int userType;

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageCover() {
            return imageCover;
        }

        public void setImageCover(String imageCover) {
            this.imageCover = imageCover;
        }

        public String getImageList() {
            return imageList;
        }

        public void setImageList(String imageList) {
            this.imageList = imageList;
        }

        public String getMindTitle() {
            return mindTitle;
        }

        public void setMindTitle(String mindTitle) {
            this.mindTitle = mindTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
