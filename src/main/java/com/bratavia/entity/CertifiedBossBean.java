/*
 * Holds one page of person records. The outer holder keeps a JsonBean, which pairs a list of
 * DatasBean entries with a separate rows count. Each DatasBean carries an id, an integer
 * application status and display strings, all as plain fields with getters and setters and no
 * logic. Its shape matches CertifiedTeacherBean member for member, yet the two are distinct types,
 * so an instance of one cannot be assigned to the other.
 */
package com.bratavia.entity;

import java.util.List;

public class CertifiedBossBean {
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
         * Stored independently of datas. No code here makes it equal datas.size(), so rows 20
         * alongside a 10-entry list stays 20.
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
             * Integer status code kept exactly as given; it defaults to 0 when never set.
             */
            private int applyStatus;
            private String avatar;
            private String company;
            private int id;
            private String name;
            private String title;

            public int getApplyStatus() {
                return applyStatus;
            }

            public void setApplyStatus(int applyStatus) {
                this.applyStatus = applyStatus;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
