/*
 * Holds a result made of a code string and one nested JsonBean record, using plain getters and
 * setters with no validation or logic. The outer object only references the nested record: setJson
 * stores the reference it is given, so later changes made through that reference show up through
 * getJson. The nested JsonBean groups three int identifiers with a begin time, an address, a title
 * and several user profile strings, all stored exactly as given. Int fields start at 0 and object
 * fields at null until set.
 */
package com.bratavia.entity;

public class FindScanBean {
    private String code;
    /**
     * Null until setJson is called, so callers reading nested values must check it first.
     */
    private JsonBean json;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * These int fields cannot express absence: an unset value and an explicit 0 read the same.
         */
        private int type;
        private int typeId;
        private int userId;
        /**
         * Kept as raw text with no parsing or format check, so any ordering or date arithmetic is
         * left to the reader.
         */
        private String beginTime;
        private String specificAddress;
        private String title;
        private String userAvatar;
        private String userCompany;
        private String userName;
        private String userPhone;
        private String userTitle;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getSpecificAddress() {
            return specificAddress;
        }

        public void setSpecificAddress(String specificAddress) {
            this.specificAddress = specificAddress;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }
    }
}
