/*
 * Models one page of offline activity listings. The outer object holds a JsonBean, which holds a
 * list of DatasBean entries plus a separate rows count, and each entry can hold its own list of
 * CityListBean items. Every class is a field-and-accessor holder with no logic, so values come
 * back exactly as set; before any setter runs, ints are 0, the price is 0.0, and strings and lists
 * are null. Reading cities takes four null checks: getJson(), getDatas(), the entry's
 * getCityList() and each item's getCity().
 */
package com.bratavia.entity;

import java.util.List;

public class OfflineActivityBean {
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
         * Not tied to datas; a caller that needs the list length should use datas.size().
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
             * Kept as a string, so any parsing into a date or time happens outside this class.
             */
            private String beginTime;
            /**
             * Returned by reference, not copied, and may be null when never set.
             */
            private List<CityListBean> cityList;
            private int classType;
            /**
             * A bare count stored as given; nothing here derives it from another field.
             */
            private int count;
            private String coverImage1;
            /**
             * A double, so adding or comparing prices carries binary floating-point rounding; for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double discountedPrice;
            private int phase;
            private String title;
            private int typeId;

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

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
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

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            /**
             * Each item wraps just one city string, so an activity listed in three cities needs
             * three of these objects in cityList.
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
