/*
 * Holds a list of JsonBean options, each with an int id, a name and an int showOrder. Unlike the
 * other wrappers, json is a list here. Nothing sorts by showOrder, so entries keep the order in
 * which the list was given.
 */
package com.bratavia.entity;

import java.util.List;

public class FilterPopBean {
    private List<JsonBean> json;

    public List<JsonBean> getJson() {
        return json;
    }

    public void setJson(List<JsonBean> json) {
        this.json = json;
    }

    public static class JsonBean {
        private int id;
        private String name;
        private int showOrder;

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

        public int getShowOrder() {
            return showOrder;
        }

        public void setShowOrder(int showOrder) {
            this.showOrder = showOrder;
        }
    }
}
