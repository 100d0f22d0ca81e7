/*
 * Holds one page of organizer summaries as an outer object, then JsonBean, then a DatasBean list,
 * alongside a rows count. Each summary carries id, company, description, logo, and counts of
 * offline activities and offline courses as plain fields with getters and setters. Nothing is
 * computed or checked, so the counts are exactly what was set, and unset strings come back null.
 */
package com.bratavia.entity;

import java.util.List;

public class OrganizersBean {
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
         * Set separately from datas; the two may disagree, since nothing here compares them.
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
            private String company;
            private String description;
            /**
             * A string stored as given; this class does not load or check it.
             */
            private String logo;
            /**
             * Both counts are stored numbers, not derived from any list in this class, and read 0
             * when unset.
             */
            private int offlineActivityCount;
            private int offlineCourseCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getOfflineActivityCount() {
                return offlineActivityCount;
            }

            public void setOfflineActivityCount(int offlineActivityCount) {
                this.offlineActivityCount = offlineActivityCount;
            }

            public int getOfflineCourseCount() {
                return offlineCourseCount;
            }

            public void setOfflineCourseCount(int offlineCourseCount) {
                this.offlineCourseCount = offlineCourseCount;
            }
        }
    }
}
