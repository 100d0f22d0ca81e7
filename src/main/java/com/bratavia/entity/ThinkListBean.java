/*
 * Plain data holder for a list, shaped as outer object, then JsonBean, then a list of DatasBean
 * entries. Each entry has an id, title, description, count, cover image, image list string and a
 * selected flag. Unlike the Spheres beans, its JsonBean has no rows count.
 */
package com.bratavia.entity;

import java.util.List;

public class ThinkListBean {
    /**
     * Null until setJson is called.
     */
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * Null until setDatas runs, which is a different state from an empty list.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean {
            private int id;
            private String imageCover;
            private int count;
            private String description;
            /**
             * One String that this class never splits into separate items.
             */
            private String imageList;
            private String title;
            /**
             * Defaults to false, so each entry starts unselected until setSelected(true) is
             * called; its getter follows the boolean isSelected naming.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImageCover() {
                return imageCover;
            }

            public void setImageCover(String imageCover) {
                this.imageCover = imageCover;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImageList() {
                return imageList;
            }

            public void setImageList(String imageList) {
                this.imageList = imageList;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
