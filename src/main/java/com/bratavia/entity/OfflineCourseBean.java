/*
 * Models one page of offline course listings. The outer object holds one JsonBean with a list of
 * DatasBean entries and a separate rows count, and each entry can hold a list of CityListBean
 * items. All classes are plain holders whose getters return exactly what the setters stored, with
 * no validation. A new instance has ints at 0, the price at 0.0, and strings and lists at null, so
 * every level from getJson() down to getCity() needs a null check.
 */
package com.bratavia.entity;

import java.util.List;

public class OfflineCourseBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * Shared by reference with whoever calls setDatas; it is not copied.
         */
        private List<DatasBean> datas;
        /**
         * Kept separately from datas, and setting one leaves the other unchanged.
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
             * A string, not a date type, so any parsing or comparison of dates is done by the
             * caller.
             */
            private String beginDate;
            /**
             * May be null; a course with no cities is not distinguished from one whose list was
             * never set.
             */
            private List<CityListBean> cityList;
            private int classType;
            /**
             * An int id stored verbatim; nothing in this class looks it up or checks that it
             * exists.
             */
            private int courseOrientationId;
            private String coverImage1;
            /**
             * A double, so display code should format it; for example, Double.toString(12.5) gives
             * "12.5", not "12.50".
             */
            private double discountedPrice;
            /**
             * A plain int count, read as 0 when unset and never recomputed here.
             */
            private int enlistedUserCount;
            private int phase;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public void setCityList(List<CityListBean> cityList) {
                this.cityList = cityList;
            }

            public int getClassType() {
                return classType;
            }

            public void setClassType(int classType) {
                this.classType = classType;
            }

            public int getCourseOrientationId() {
                return courseOrientationId;
            }

            public void setCourseOrientationId(int courseOrientationId) {
                this.courseOrientationId = courseOrientationId;
            }

            public String getCoverImage1() {
                return coverImage1;
            }

            public void setCoverImage1(String coverImage1) {
                this.coverImage1 = coverImage1;
            }

            public double getDiscountedPrice() {
                return discountedPrice;
            }

            public void setDiscountedPrice(double discountedPrice) {
                this.discountedPrice = discountedPrice;
            }

            public int getEnlistedUserCount() {
                return enlistedUserCount;
            }

            public void setEnlistedUserCount(int enlistedUserCount) {
                this.enlistedUserCount = enlistedUserCount;
            }

            public int getPhase() {
                return phase;
            }

            public void setPhase(int phase) {
                this.phase = phase;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Holds one city string per item; cityList keeps these items in the order they were
             * added.
             */
            public static class CityListBean {
                private String city;

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }
            }
        }
    }
}
