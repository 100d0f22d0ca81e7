/*
 * Models a list of user summaries as nested levels: the outer object holds one JsonBean, whose
 * datas list holds DatasBean entries. Each entry has an id, name, avatar, company and title. There
 * is no rows count, and the accessors store and return references unchanged, with no checks.
 */
package com.bratavia.entity;

import java.util.List;

public class SameFriendsBean {
    /**
     * This is null until setJson runs.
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
         * This entry uses id and name where RegistrationBean and ReplyBean entries use userId and
         * userName, so entries cannot be swapped between them without mapping.
         */
        public static class DatasBean {
            private String avatar;
            private String company;
            private int id;
            private String name;
            private String title;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
