/*
 * Carries one page of nearby group records in a wrapper, JsonBean, DatasBean nesting. The outer
 * object holds one JsonBean, which holds the entry list and a separate rows count. Each member is
 * a bare field behind a getter and setter with no checks or defaults, so callers walk
 * getJson().getDatas() and null-check each level.
 */
package com.bratavia.entity;

import java.util.List;

public class NearGroupBean {
    /**
     * Null until setJson runs; getJson returns it unchanged.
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
        /**
         * Independent of datas; nothing keeps it equal to the list size.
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
            private String address;
            private String avatar;
            private String description;
            /**
             * Numeric, unlike the string distance in the classmate entries. It is stored as given,
             * with no unit or rounding applied here, and reads 0.0 when never set.
             */
            private double distance;
            private int id;
            private String name;
            /**
             * A bare int code with no mapping defined in this class.
             */
            private int userStatus;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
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

            public int getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(int userStatus) {
                this.userStatus = userStatus;
            }
        }
    }
}
