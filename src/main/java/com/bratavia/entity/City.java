/*
 * Holds a code string and a two-level list of named places. Each CityBean has a name and a list of
 * SubBean entries, and each SubBean has just a name. The lists are declared as ArrayList, so the
 * setters accept only ArrayList, not other List implementations.
 */
package com.bratavia.entity;

import java.util.ArrayList;

public class City {
    private String code;
    private ArrayList<CityBean> json;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<CityBean> getJson() {
        return json;
    }

    public void setJson(ArrayList<CityBean> json) {
        this.json = json;
    }

    /**
     * This nested City.CityBean is a different type from the top-level
     * com.bratavia.entity.CityBean, despite sharing a simple name.
     */
    public static class CityBean {
        private String name;
        private ArrayList<SubBean> sub;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<SubBean> getSub() {
            return sub;
        }

        public void setSub(ArrayList<SubBean> sub) {
            this.sub = sub;
        }

        public static class SubBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
