/*
 * Holds a list of user posts and a total of finished users, nested as outer object, then JsonBean,
 * then DynamicsBean entries. Each entry carries author details, a creation time, text, a single
 * image string, a list of image strings and an address, all kept exactly as set with no logic.
 * Readers walk getJson().getDynamics() and must null-check each level, since nothing is created up
 * front.
 */
package com.bratavia.entity;

import java.util.ArrayList;
import java.util.List;

public class QuestionsDynamicBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * Declared as a String, not a number, so arithmetic needs parsing first; for example,
         * Integer.parseInt("12") gives 12, while non-numeric text throws NumberFormatException.
         */
        private String finishedUserSum;
        /**
         * Typed as ArrayList rather than List, so setDynamics accepts only ArrayList instances;
         * the reference is shared, not copied.
         */
        private ArrayList<DynamicsBean> dynamics;

        public String getFinishedUserSum() {
            return finishedUserSum;
        }

        public void setFinishedUserSum(String finishedUserSum) {
            this.finishedUserSum = finishedUserSum;
        }

        public ArrayList<DynamicsBean> getDynamics() {
            return dynamics;
        }

        public void setDynamics(ArrayList<DynamicsBean> dynamics) {
            this.dynamics = dynamics;
        }

        public static class DynamicsBean {
            /**
             * An int id stored as given; nothing here checks it for uniqueness across entries.
             */
            private int id;
            private String userAvatar;
            private String userName;
            private String userTitle;
            /**
             * Creation time kept as text; sorting entries by time needs parsing outside this
             * class.
             */
            private String createTime;
            private String content;
            /**
             * imageUri and imageUris are independent fields; neither is filled from the other, so
             * readers decide which one to check.
             */
            private String imageUri;
            /**
             * May be null as well as empty, and an unset list reads null, so both cases need
             * handling before iterating.
             */
            private List<String> imageUris;
            /**
             * Free-text address, null when unset.
             */
            private String address;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImageUri() {
                return imageUri;
            }

            public void setImageUri(String imageUri) {
                this.imageUri = imageUri;
            }

            public List<String> getImageUris() {
                return imageUris;
            }

            public void setImageUris(List<String> imageUris) {
                this.imageUris = imageUris;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
