/*
 * Wraps a JsonBean that holds a list of DatasBean entries, each an int id paired with a title.
 * Reaching one title goes through getJson(), then getDatas(), then an element, and either of the
 * first two can be null. The list keeps whatever order it had when the setter received it.
 */
package com.bratavia.entity;

import java.util.List;

public class HelpBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
