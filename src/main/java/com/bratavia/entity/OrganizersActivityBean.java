/*
 * Holds an organizer's activity list as an outer object, then one JsonBean, then a list of
 * DatasBean entries. Unlike the paged wrappers, it has no rows count, so the list size is the only
 * count available. Each entry keeps id, type, start time, cover image, price, enrolment count,
 * address and title as plain fields with no logic or defaults beyond Java's 0 and null. Callers
 * reach the entries through getJson().getDatas() and must null-check both steps.
 */
package com.bratavia.entity;

import java.util.List;

public class OrganizersActivityBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * The only member of this JsonBean; there is no separate total alongside it.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean {
            private int id;
            private int classType;
            /**
             * Start time kept as text; any date handling happens outside this class.
             */
            private String courseBeginTime;
            private String coverImage1;
            /**
             * Stored as a double and returned unformatted, so 9.9 and 9.90 are the same value
             * here.
             */
            private double discountedPrice;
            /**
             * A plain count stored as given; nothing in this class increments or checks it.
             */
            private int enlistedUserCount;
            /**
             * A free-text address string; it is stored without any parsing into parts.
             */
            private String generalAddress;
            private String title;
            private int typeId;
            /**
             * Readable through getPhase; with no default assigned, it reads 0 when unset.
             */
            private int phase;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getClassType() {
                return classType;
            }

            public void setClassType(int classType) {
                this.classType = classType;
            }

            public String getCourseBeginTime() {
                return courseBeginTime;
            }

            public void setCourseBeginTime(String courseBeginTime) {
                this.courseBeginTime = courseBeginTime;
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

            public String getGeneralAddress() {
                return generalAddress;
            }

            public void setGeneralAddress(String generalAddress) {
                this.generalAddress = generalAddress;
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

            public int getPhase() {
                return phase;
            }
        }
    }
}
