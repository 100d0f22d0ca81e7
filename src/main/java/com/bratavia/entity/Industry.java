/*
 * Holds a code string and a two-level list: each Job has a name and a list of SubBean entries that
 * carry only a name. IndustryBean, which is a name with a selected flag, is declared here but is
 * not the element type of json or sub. Filling it is therefore separate from filling the Job tree.
 */
package com.bratavia.entity;

import java.util.List;

public class Industry {
    private String code;
    private List<Job> json;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Job> getJson() {
        return json;
    }

    public void setJson(List<Job> json) {
        this.json = json;
    }

    public static class IndustryBean {
        private String name;
        /**
         * Defaults to false. Flipping it changes only this object, because no list here tracks
         * which entries are selected.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class Job {
        private String name;
        private List<SubBean> sub;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public void setSub(List<SubBean> sub) {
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
