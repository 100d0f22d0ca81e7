/*
 * Wraps one JsonBean describing an organiser by company name, description and logo string; getJson
 * returns null until setJson is called, and every accessor simply reads or replaces a field.
 */
package com.bratavia.entity;

public class ActivityOrgBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private String company;
        private String description;
        private String logo;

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
    }
}
