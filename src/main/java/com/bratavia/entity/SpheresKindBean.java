/*
 * Plain data holder for a two-level nested record: the outer object keeps one JsonBean, which
 * keeps a list of DatasBean entries and a rows number. Each entry carries an id, a name, an avatar
 * string, a description and four int counts. No method does more than read or write its own field,
 * so every value comes from whoever calls the setters.
 */
package com.bratavia.entity;

import java.util.List;

public class SpheresKindBean {
    /**
     * Stays null until setJson is called, so getJson on a fresh instance returns null.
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
         * Null until setDatas runs; a missing list and an empty list are different states here,
         * and code reading entries must handle both.
         */
        private List<DatasBean> datas;
        /**
         * Kept separately from the list; nothing here ties it to the size of datas.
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

        public static class DatasBean {
            private int id;
            /**
             * Each int counter reads 0 when never set, so a 0 cannot be told apart from a value
             * that was never filled in.
             */
            private int actCount;
            private String avatar;
            private int count;
            private String description;
            private String name;
            private int resCount;
            private int thoughtCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getActCount() {
                return actCount;
            }

            public void setActCount(int actCount) {
                this.actCount = actCount;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getResCount() {
                return resCount;
            }

            public void setResCount(int resCount) {
                this.resCount = resCount;
            }

            public int getThoughtCount() {
                return thoughtCount;
            }

            public void setThoughtCount(int thoughtCount) {
                this.thoughtCount = thoughtCount;
            }
        }
    }
}
