/*
 * Carries everything needed to show one course activity: schedule and deadline strings, prices,
 * capacity and enlistment counts, address and coordinates, and sponsor and group identifiers. It
 * also holds three nested lists, of CityListBean, EnlistedUsersBean and GuestsBean. The outer
 * holder keeps one JsonBean, and every class is plain fields with getters and setters. Nothing
 * derives one field from another, so counts, prices and dates are only as consistent as whoever
 * sets them. Objects and lists stay null until set, primitive numbers stay 0, and the two boxed
 * coordinates stay null.
 */
package com.bratavia.entity;

import java.util.List;

public class CourseActivityDetailBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * Several city and province pairs can be stored, with no order or uniqueness imposed.
         */
        private List<CityListBean> cityList;
        /**
         * Begin and end times are plain strings. Nothing parses them or checks that the begin time
         * precedes the end time.
         */
        private String courseBeginTime;
        private String courseEndTime;
        private int courseOrientationId;
        private String coverImage;
        /**
         * Stored apart from originalPrice with no check that it is lower. For example, 80.0
         * against 100.0 is kept as is, and so is 120.0.
         */
        private double discountedPrice;
        private String enlistDeadline;
        /**
         * Independent of enlistedUserCount; nothing requires the friend count to be the smaller of
         * the two.
         */
        private int enlistedFriendCount;
        /**
         * Kept separate from enlistedUsers, so a count of 25 may sit beside a shorter list.
         */
        private int enlistedUserCount;
        private List<EnlistedUsersBean> enlistedUsers;
        private String generalAddress;
        private String groupAvatar;
        private String groupEmgid;
        /**
         * Numeric id kept alongside the string groupEmgid; no code here links the two.
         */
        private int groupId;
        private String groupName;
        private List<GuestsBean> guests;
        private int introductionId;
        /**
         * Boxed Double, so an unset coordinate is null rather than 0.0. Assigning a null getLat()
         * to a double unboxes it and throws NullPointerException.
         */
        private Double lat;
        /**
         * Same boxing rule as lat. The coordinates are set independently, so one may be null while
         * the other is not.
         */
        private Double lon;
        /**
         * Limit held as an int. Nothing here compares it with enlistedUserCount or blocks a count
         * above it.
         */
        private int numbersToplimit;
        private double originalPrice;
        /**
         * Integer phase code kept as given, 0 when never set.
         */
        private int phase;
        private String servantPhone;
        /**
         * Address detail stored apart from generalAddress; neither is combined with or checked
         * against the other.
         */
        private String specificAddress;
        /**
         * Stored independently of sponsorManagerCompany.
         */
        private int sponsorId;
        private String sponsorManagerCompany;
        private String title;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListBean> cityList) {
            this.cityList = cityList;
        }

        public String getCourseBeginTime() {
            return courseBeginTime;
        }

        public void setCourseBeginTime(String courseBeginTime) {
            this.courseBeginTime = courseBeginTime;
        }

        public String getCourseEndTime() {
            return courseEndTime;
        }

        public void setCourseEndTime(String courseEndTime) {
            this.courseEndTime = courseEndTime;
        }

        public int getCourseOrientationId() {
            return courseOrientationId;
        }

        public void setCourseOrientationId(int courseOrientationId) {
            this.courseOrientationId = courseOrientationId;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public double getDiscountedPrice() {
            return discountedPrice;
        }

        public void setDiscountedPrice(double discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public String getEnlistDeadline() {
            return enlistDeadline;
        }

        public void setEnlistDeadline(String enlistDeadline) {
            this.enlistDeadline = enlistDeadline;
        }

        public int getEnlistedFriendCount() {
            return enlistedFriendCount;
        }

        public void setEnlistedFriendCount(int enlistedFriendCount) {
            this.enlistedFriendCount = enlistedFriendCount;
        }

        public int getEnlistedUserCount() {
            return enlistedUserCount;
        }

        public void setEnlistedUserCount(int enlistedUserCount) {
            this.enlistedUserCount = enlistedUserCount;
        }

        public List<EnlistedUsersBean> getEnlistedUsers() {
            return enlistedUsers;
        }

        /**
         * Stores the list reference itself, so changes the caller makes afterwards are visible
         * here.
         */
        public void setEnlistedUsers(List<EnlistedUsersBean> enlistedUsers) {
            this.enlistedUsers = enlistedUsers;
        }

        public String getGeneralAddress() {
            return generalAddress;
        }

        public void setGeneralAddress(String generalAddress) {
            this.generalAddress = generalAddress;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public void setGroupAvatar(String groupAvatar) {
            this.groupAvatar = groupAvatar;
        }

        public String getGroupEmgid() {
            return groupEmgid;
        }

        public void setGroupEmgid(String groupEmgid) {
            this.groupEmgid = groupEmgid;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<GuestsBean> getGuests() {
            return guests;
        }

        public void setGuests(List<GuestsBean> guests) {
            this.guests = guests;
        }

        public int getIntroductionId() {
            return introductionId;
        }

        public void setIntroductionId(int introductionId) {
            this.introductionId = introductionId;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public Double getLon() {
            return lon;
        }

        public void setLon(Double lon) {
            this.lon = lon;
        }

        public int getNumbersToplimit() {
            return numbersToplimit;
        }

        public void setNumbersToplimit(int numbersToplimit) {
            this.numbersToplimit = numbersToplimit;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getPhase() {
            return phase;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public String getServantPhone() {
            return servantPhone;
        }

        /**
         * Phone string kept verbatim, with no format check.
         */
        public void setServantPhone(String servantPhone) {
            this.servantPhone = servantPhone;
        }

        public String getSpecificAddress() {
            return specificAddress;
        }

        public void setSpecificAddress(String specificAddress) {
            this.specificAddress = specificAddress;
        }

        public int getSponsorId() {
            return sponsorId;
        }

        public void setSponsorId(int sponsorId) {
            this.sponsorId = sponsorId;
        }

        public String getSponsorManagerCompany() {
            return sponsorManagerCompany;
        }

        public void setSponsorManagerCompany(String sponsorManagerCompany) {
            this.sponsorManagerCompany = sponsorManagerCompany;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Plain pair of strings; no check ties city to province.
         */
        public static class CityListBean {
            private String city;
            private String province;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }
        }

        /**
         * Per-user entry holding only an avatar string and an integer userType. Having no id, two
         * entries with equal values cannot be told apart.
         */
        public static class EnlistedUsersBean {
            private String avatar;
            private int userType;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }
        }

        /**
         * Guest record with its own id, name, title and avatar. Its title is distinct from the
         * activity's title.
         */
        public static class GuestsBean {
            private String avatar;
            private int id;
            private String name;
            private String title;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
