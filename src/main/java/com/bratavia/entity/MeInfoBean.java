/*
 * Wraps a JsonBean that gathers one person's full profile: identity and contact strings, location,
 * career and education histories, group memberships, friend and group counts, a relation code and
 * a list of shared friends. The top-level fields are flat values, while careers, educations,
 * groups and sameFriendUsers are lists of the nested bean types declared below. Every member is a
 * plain accessor with no checks. As a result, each list can be null, counts are not derived from
 * list sizes, and month and city strings are stored as given.
 */
package com.bratavia.entity;

import java.util.List;

public class MeInfoBean {
    /**
     * Null until setJson runs, so every read of profile data must first go through getJson() and
     * check for null.
     */
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private String identity;
        private String avatar;
        /**
         * Null until set. The getter hands back this same list, so edits through it change this
         * bean.
         */
        private List<CareersBean> careers;
        private String city;
        private String company;
        private List<EducationsBean> educations;
        /**
         * Stored as set; nothing makes friendCount match any list length.
         */
        private int friendCount;
        /**
         * A raw int code with no constants here, and 0 is also its default.
         */
        private int gender;
        /**
         * groupCount is independent of groups.size(), so the two can differ: for example, a count
         * of 5 alongside a list of 2.
         */
        private int groupCount;
        /**
         * Each GroupsBean carries its own avatar, count, type and name. The list is null until
         * setGroups runs.
         */
        private List<GroupsBean> groups;
        /**
         * homeCity and homeProvince are kept apart from city and province, and no method copies or
         * compares one pair against the other.
         */
        private String homeCity;
        private String homeProvince;
        private int id;
        /**
         * identity and identityCheckStatus are stored separately, and nothing here links a change
         * in one to the other.
         */
        private int identityCheckStatus;
        /**
         * Kept as a string, separate from the int id, and no method converts between the two.
         */
        private String imUser;
        private String industry;
        private String introduction;
        private String name;
        private String phone;
        private String province;
        /**
         * Stored as a string exactly as set; this class does not generate or decode it.
         */
        private String qrCode;
        /**
         * A raw int code with no values defined in this class, and it reads 0 until set.
         */
        private int relation;
        /**
         * sameFriends is a separate count, so it need not equal this list's size. The entries in
         * this list carry only an avatar.
         */
        private List<SameFriendUsersBean> sameFriendUsers;
        private int sameFriends;
        private String title;
        /**
         * type is a raw int code, default 0, with no meaning defined in this class.
         */
        private int type;

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<CareersBean> getCareers() {
            return careers;
        }

        public void setCareers(List<CareersBean> careers) {
            this.careers = careers;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public List<EducationsBean> getEducations() {
            return educations;
        }

        public void setEducations(List<EducationsBean> educations) {
            this.educations = educations;
        }

        public int getFriendCount() {
            return friendCount;
        }

        public void setFriendCount(int friendCount) {
            this.friendCount = friendCount;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        public String getHomeCity() {
            return homeCity;
        }

        public void setHomeCity(String homeCity) {
            this.homeCity = homeCity;
        }

        public String getHomeProvince() {
            return homeProvince;
        }

        public void setHomeProvince(String homeProvince) {
            this.homeProvince = homeProvince;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIdentityCheckStatus() {
            return identityCheckStatus;
        }

        public void setIdentityCheckStatus(int identityCheckStatus) {
            this.identityCheckStatus = identityCheckStatus;
        }

        public String getImUser() {
            return imUser;
        }

        public void setImUser(String imUser) {
            this.imUser = imUser;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public List<SameFriendUsersBean> getSameFriendUsers() {
            return sameFriendUsers;
        }

        public void setSameFriendUsers(List<SameFriendUsersBean> sameFriendUsers) {
            this.sameFriendUsers = sameFriendUsers;
        }

        public int getSameFriends() {
            return sameFriends;
        }

        public void setSameFriends(int sameFriends) {
            this.sameFriends = sameFriends;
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

        /**
         * One career entry. beginMonth and endMonth are strings, so nothing checks that the end
         * falls after the beginning or that either one is set.
         */
        public static class CareersBean {
            private String company;
            private int id;
            private String title;
            private String beginMonth;
            private String endMonth;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBeginMonth() {
                return beginMonth;
            }

            public void setBeginMonth(String beginMonth) {
                this.beginMonth = beginMonth;
            }

            public String getEndMonth() {
                return endMonth;
            }

            public void setEndMonth(String endMonth) {
                this.endMonth = endMonth;
            }
        }

        /**
         * One education entry. As with careers, the months are unparsed strings, and diploma is
         * free text.
         */
        public static class EducationsBean {
            private int id;
            private String major;
            private String school;
            private String beginMonth;
            private String diploma;
            private String endMonth;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getBeginMonth() {
                return beginMonth;
            }

            public void setBeginMonth(String beginMonth) {
                this.beginMonth = beginMonth;
            }

            public String getDiploma() {
                return diploma;
            }

            public void setDiploma(String diploma) {
                this.diploma = diploma;
            }

            public String getEndMonth() {
                return endMonth;
            }

            public void setEndMonth(String endMonth) {
                this.endMonth = endMonth;
            }
        }

        /**
         * One membership summary. groupId identifies the group, while count, groupTypeId and name
         * are values stored with it rather than looked up.
         */
        public static class GroupsBean {
            private String avatar;
            private int count;
            private int groupTypeId;
            private String name;
            private int groupId;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getGroupTypeId() {
                return groupTypeId;
            }

            public void setGroupTypeId(int groupTypeId) {
                this.groupTypeId = groupTypeId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }
        }

        /**
         * Holds only an avatar string, so a shared friend cannot be identified by id or name from
         * this object.
         */
        public static class SameFriendUsersBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
