/*
 * Holds an organizer's course list as an outer object, then one JsonBean, then a list of DatasBean
 * entries, with no rows count beside the list. Each entry stores id, start time, class type,
 * orientation id, a single cover image, price, enrolment count, address, phase and title. All are
 * plain fields behind getters and setters with no logic, so values read back exactly as written,
 * and unset fields are 0, 0.0 or null. Callers should null-check getJson() and getDatas() before
 * iterating.
 */
package com.bratavia.entity;

import java.util.List;

public class OrganizersCourseBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * The sole field of this JsonBean; its size is the only count of courses available here.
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
            /**
             * A string rather than a date type, so ordering or comparing start times needs parsing
             * first.
             */
            private String beginTime;
            private int classType;
            /**
             * An int reference stored as given; nothing here resolves it.
             */
            private int courseOrientationId;
            /**
             * A single coverImage string, where the listing beans above use coverImage1; code
             * copying between them must map one name to the other.
             */
            private String coverImage;
            /**
             * A double price with no rounding or currency applied in this class.
             */
            private double discountedPrice;
            private int enlistedUserCount;
            /**
             * Free text stored as set; an unset address reads null, not an empty string.
             */
            private String generalAddress;
            private int phase;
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

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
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
        }
    }
}
