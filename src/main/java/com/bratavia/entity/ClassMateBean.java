/*
 * Groups person records under string keys. The outer holder keeps a list of JsonBean entries, each
 * pairing an alpha string with a list of UsersBean records. Nothing here sorts the groups, checks
 * that alpha values are unique, or checks that each user belongs under its group's key. Order and
 * grouping are whatever the caller sets. All members are plain fields with getters and setters,
 * and lists are kept by reference.
 */
package com.bratavia.entity;

import java.util.List;

public class ClassMateBean {
    private List<JsonBean> json;

    public List<JsonBean> getJson() {
        return json;
    }

    public void setJson(List<JsonBean> json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * Kept as given. Two JsonBean entries may hold the same alpha, and both remain in the
         * list.
         */
        private String alpha;
        private List<UsersBean> users;

        public String getAlpha() {
            return alpha;
        }

        public void setAlpha(String alpha) {
            this.alpha = alpha;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        /**
         * Stores the caller's list itself, so entries the caller adds afterwards appear here too.
         */
        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * Same members as ClassMate.UsersBean minus firstLetter, but a distinct type, so neither
         * can be passed where the other is expected.
         */
        public static class UsersBean {
            private int id;
            private String avatar;
            private String company;
            private String imUser;
            private String name;
            private String title;
            private int type;
            private int sameFriends;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSameFriends() {
                return sameFriends;
            }

            public void setSameFriends(int sameFriends) {
                this.sameFriends = sameFriends;
            }
        }
    }
}
