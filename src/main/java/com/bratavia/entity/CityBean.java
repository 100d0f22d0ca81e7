/*
 * Holds a list of JsonBean entries, each carrying one city string, through getters and setters
 * only; the list is kept by reference.
 */
package com.bratavia.entity;

import java.util.List;

public class CityBean {
    private List<JsonBean> json;

    public List<JsonBean> getJson() {
        return json;
    }

    public void setJson(List<JsonBean> json) {
        this.json = json;
    }

    public static class JsonBean {
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
