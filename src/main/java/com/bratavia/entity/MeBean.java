/*
 * Wraps a JsonBean summarizing one profile: four activity counters, a list of PayAmount entries
 * and a nested ProfileBean with identity and contact strings. Each counter is stored directly and
 * is not computed from any list here. Reading profile or payment data goes through getJson() first
 * and then the nested getter, and each step can return null until set.
 */
package com.bratavia.entity;

import java.util.List;

public class MeBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * The four counters are primitive ints, so they read 0 before being set and have no null
         * state.
         */
        private int activityCount;
        private int dynamicCount;
        private int friendCount;
        private int groupCount;
        /**
         * Holds one PayAmount per entry. Nothing here ensures one entry per type or sums the
         * amounts.
         */
        private List<PayAmount> payAmount;
        private ProfileBean profile;

        public int getActivityCount() {
            return activityCount;
        }

        public void setActivityCount(int activityCount) {
            this.activityCount = activityCount;
        }

        public int getDynamicCount() {
            return dynamicCount;
        }

        public void setDynamicCount(int dynamicCount) {
            this.dynamicCount = dynamicCount;
        }

        public int getFriendCount() {
            return friendCount;
        }

        public void setFriendCount(int friendCount) {
            this.friendCount = friendCount;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public List<PayAmount> getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(List<PayAmount> payAmount) {
            this.payAmount = payAmount;
        }

        public ProfileBean getProfile() {
            return profile;
        }

        public void setProfile(ProfileBean profile) {
            this.profile = profile;
        }

        /**
         * Identity and contact details. id and type are ints that read 0 when absent, and the
         * strings read null.
         */
        public static class ProfileBean {
            private String avatar;
            private String company;
            private int id;
            private String name;
            private String phone;
            private String title;
            private int type;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Pairs an optional amount with an int type code whose meaning is not defined in this
         * class.
         */
        public static class PayAmount {
            /**
             * A boxed Double, so it can be null. Unboxing a null into a double, for example in
             * arithmetic, throws NullPointerException, so check getAmount() first.
             */
            private Double amount;
            private int type;

            public Double getAmount() {
                return amount;
            }

            public void setAmount(Double amount) {
                this.amount = amount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
