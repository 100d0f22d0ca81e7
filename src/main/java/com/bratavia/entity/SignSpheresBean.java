/*
 * Models a paged list of entries in three levels: the outer object holds one JsonBean with a datas
 * list and a rows count. Each DatasBean holds an id, a title, a cover image, a begin time as text,
 * a province, a city, an enlist count and a phase code. Location is one province and one city
 * string per entry, unlike SignFeaturedBean, which nests a list of city pairs. Accessors store and
 * return values unchanged.
 */
package com.bratavia.entity;

import java.util.List;

public class SignSpheresBean {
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
         * This is kept apart from datas and is not recomputed when the list is replaced.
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
             * Held as text, so comparing begin times needs parsing first.
             */
            private String beginTime;
            private String city;
            private String coverImage;
            private int enlistCount;
            /**
             * An int code whose values this class does not define; an unset entry reads as phase
             * 0.
             */
            private int phase;
            private String province;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public int getEnlistCount() {
                return enlistCount;
            }

            public void setEnlistCount(int enlistCount) {
                this.enlistCount = enlistCount;
            }

            public int getPhase() {
                return phase;
            }

            public void setPhase(int phase) {
                this.phase = phase;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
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
