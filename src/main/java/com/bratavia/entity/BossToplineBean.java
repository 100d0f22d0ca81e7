/*
 * Wraps a JsonBean with a list of DatasBean entries and an int rows, the same outer shape as
 * BlackListBean but with different entry fields, so the two types are not interchangeable.
 */
package com.bratavia.entity;

import java.util.List;

public class BossToplineBean {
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
         * rows is set separately and is not derived from the size of datas.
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
         * Each entry holds an id, title, cover string and pubTime kept as unparsed text, so
         * sorting by publish time needs parsing elsewhere.
         */
        public static class DatasBean {
            private String cover;
            private int id;
            private String pubTime;
            private String title;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPubTime() {
                return pubTime;
            }

            public void setPubTime(String pubTime) {
                this.pubTime = pubTime;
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
