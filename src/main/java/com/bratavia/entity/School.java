/*
 * Models a two-level catalogue: JsonBean holds a list of ProvinceBean, each with a name and a list
 * of SchoolBean that carry only a name. A code string sits beside json at the top, and nothing
 * here reads it to decide whether json is filled.
 */
package com.bratavia.entity;

import java.util.List;

public class School {
    /**
     * This is free text and is not checked against any value here.
     */
    private String code;
    private JsonBean json;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private List<ProvinceBean> provs;

        public List<ProvinceBean> getProvs() {
            return provs;
        }

        public void setProvs(List<ProvinceBean> provs) {
            this.provs = provs;
        }
    }

    /**
     * Declared beside JsonBean rather than inside it, so it is referred to as School.ProvinceBean.
     */
    public static class ProvinceBean {
        private String name;
        private List<SchoolBean> univs;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SchoolBean> getUnivs() {
            return univs;
        }

        public void setUnivs(List<SchoolBean> univs) {
            this.univs = univs;
        }
    }

    public static class SchoolBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
