/*
 * User has no fields of its own and only wraps the static nested UserBean. UserBean holds one
 * person's phone, title, id, name, avatar, company and two account strings, imUser and vbossUser.
 * Each getter and setter touches only its own field.
 */
package com.bratavia.entity;

public class User {

    /**
     * Static, so a UserBean can be created without any User instance, e.g. new User.UserBean().
     */
    public static class UserBean {
        private String phone;
        private String title;
        /**
         * The only int field here; it reads 0 when unset, while every String field reads null.
         */
        private int id;
        private String name;
        private String avatar;
        private String company;
        private String imUser;
        private String vbossUser;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getImUser() {
            return imUser;
        }

        public void setImUser(String imUser) {
            this.imUser = imUser;
        }

        public String getVbossUser() {
            return vbossUser;
        }

        public void setVbossUser(String vbossUser) {
            this.vbossUser = vbossUser;
        }
    }
}
