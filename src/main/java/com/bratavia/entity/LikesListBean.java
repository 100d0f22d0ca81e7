/*
 * Wraps a JsonBean whose datas list holds one DatasBean per entry, each with a creation time and a
 * user's id, type, name, avatar, company and title. All members are plain accessors. Nothing sorts
 * the list by createTime or removes duplicate userIds, so the list holds exactly what was set.
 */
package com.bratavia.entity;

import java.util.List;

public class LikesListBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * Null until setDatas is called. getDatas returns this same list object, so edits through
         * it change the bean.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean {
            /**
             * Kept as text, so any ordering or display formatting needs parsing by the reader.
             */
            private String createTime;
            private String userAvatar;
            private String userCompany;
            /**
             * userId and userType are primitive ints and read 0 when never set, which cannot be
             * told apart from a real 0.
             */
            private int userId;
            private String userName;
            private String userTitle;
            private int userType;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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
}
