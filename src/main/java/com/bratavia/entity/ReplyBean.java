/*
 * Models a list of replies in three levels: the outer object holds one JsonBean, whose datas list
 * holds DatasBean entries. Each entry joins the reply itself (id, text, creation time as a string)
 * with the replying user's profile (id, type, avatar, name, company, title). It also holds the id
 * and name of the user being answered. JsonBean here has no rows count, unlike RegistrationBean,
 * so the list size is the only count available.
 */
package com.bratavia.entity;

import java.util.List;

public class ReplyBean {
    /**
     * This is null until set. A caller walking getJson().getDatas() must check both levels,
     * because datas can also be null.
     */
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * One reply. Its int fields default to 0 and its strings to null until set.
         */
        public static class DatasBean {
            private int id;
            private int userId;
            private int userType;
            private String userAvatar;
            private String userName;
            private String userCompany;
            private String userTitle;
            /**
             * This is kept as a string, so ordering replies by time needs parsing outside this
             * class.
             */
            private String createTime;
            private String content;
            /**
             * Together with parentUserName, this names the user the reply answers; they read 0 and
             * null when unset.
             */
            private int parentUserId;
            private String parentUserName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }
    }
}
