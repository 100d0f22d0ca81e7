/*
 * Wraps a JsonBean holding a list of DatasBean entries plus an int rows; each entry carries an id,
 * an int type and display strings. Accessors read and replace fields directly, and the list is
 * null until set.
 */
package com.bratavia.entity;

import java.util.List;

public class BlackListBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private List<DatasBean> datas;
        /**
         * rows is independent of the list: it may be 20 while datas holds 5 entries, and it is 0
         * when unset.
         */
        private int rows;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        /**
         * Each DatasBean has id, type, avatar, company, name and title; type is an int defaulting
         * to 0.
         */
        public static class DatasBean {
            private int id;
            private int type;
            private String avatar;
            private String company;
            private String name;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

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
