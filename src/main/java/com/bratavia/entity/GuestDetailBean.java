/*
 * Wraps a single nested JsonBean that holds a person's avatar, introduction, name and title as
 * strings. The outer getter returns null until setJson is called, and each inner string stays null
 * until its own setter runs. No method formats or checks any value.
 */
package com.bratavia.entity;

public class GuestDetailBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private String avatar;
        private String introduction;
        private String name;
        private String title;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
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
