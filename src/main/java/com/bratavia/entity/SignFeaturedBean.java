/*
 * Models a paged list of featured entries. The outer object holds one JsonBean with a datas list
 * and a rows count. Each DatasBean describes one entry and holds its own list of CityListBean city
 * and province pairs. An entry carries a cover image, title, type name, start time as text,
 * enlisted-user count, payment amount and phone string. It has no single id and is marked by type
 * and typeId, and every accessor stores and returns values unchanged.
 */
package com.bratavia.entity;

import java.util.List;

public class SignFeaturedBean {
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
         * This is separate from datas.size(), and nothing here checks that the two agree.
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
            /**
             * The entry has no id field of its own, so type and typeId are the only identifying
             * values it carries.
             */
            private int type;
            private int typeId;
            /**
             * Being a list, this lets one entry name several cities. It is null when never set,
             * which differs from an empty list, so check before iterating.
             */
            private List<CityListBean> cityList;
            private String coverImage;
            private int enlistedUserCount;
            /**
             * A double, so amounts are binary floating point: a value such as 0.1 is stored
             * approximately, and sums of several amounts can drift by small fractions.
             */
            private double paymentAmount;
            private String servantPhone;
            /**
             * The start time is held as text, and no parsing or time zone handling happens here.
             */
            private String startTimeStr;
            private String title;
            private String typeName;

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

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public void setCityList(List<CityListBean> cityList) {
                this.cityList = cityList;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public int getEnlistedUserCount() {
                return enlistedUserCount;
            }

            public void setEnlistedUserCount(int enlistedUserCount) {
                this.enlistedUserCount = enlistedUserCount;
            }

            public double getPaymentAmount() {
                return paymentAmount;
            }

            public void setPaymentAmount(double paymentAmount) {
                this.paymentAmount = paymentAmount;
            }

            public String getServantPhone() {
                return servantPhone;
            }

            public void setServantPhone(String servantPhone) {
                this.servantPhone = servantPhone;
            }

            public String getStartTimeStr() {
                return startTimeStr;
            }

            public void setStartTimeStr(String startTimeStr) {
                this.startTimeStr = startTimeStr;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            /**
             * City and province are plain strings, and either may be null on its own.
             */
            public static class CityListBean {
                private String city;
                private String province;

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }
            }
        }
    }
}
