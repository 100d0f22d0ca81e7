/*
 * Models a choice list: JsonBean holds a list of ListBean entries, each an id and a name, plus
 * myObjectiveName as a separate string. Nothing links myObjectiveName to any entry, so callers
 * must match it against the list by name themselves.
 */
package com.bratavia.entity;

import java.util.List;

public class SetObjectiveBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private List<ListBean> list;
        /**
         * This is held as a name, not an id, so renaming a list entry is not reflected here.
         */
        private String myObjectiveName;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getMyObjectiveName() {
            return myObjectiveName;
        }

        public void setMyObjectiveName(String myObjectiveName) {
            this.myObjectiveName = myObjectiveName;
        }

        public static class ListBean {
            private int id;
            private String name;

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
        }
    }
}
