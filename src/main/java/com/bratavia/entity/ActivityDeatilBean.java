/*
 * Models one activity's detail view wrapped in a JsonBean: times, pricing, location, group and
 * sponsor identifiers, plus four nested lists covering cities, displayed enrollees, guests and
 * schedule items. Each accessor returns or replaces one field directly, with no validation,
 * copying or derived values. The nested classes are plain holders too, so no rule linking fields,
 * such as count against maxCount or discounted against original price, is enforced here.
 */
package com.bratavia.entity;

import java.util.List;

/**
 * getJson returns null until setJson has been called, so readers need a null check before reaching
 * any detail field.
 */
public class ActivityDeatilBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * beginTime, endTime and enlistDeadline are unparsed strings; comparing them as dates
         * needs parsing elsewhere.
         */
        private String beginTime;
        private List<CityListBean> cityList;
        private String companyName;
        /**
         * count and maxCount are independent ints defaulting to 0; nothing keeps count at or below
         * maxCount.
         */
        private int count;
        private String coverImage;
        /**
         * Prices are primitive doubles that default to 0.0, so an unset price reads as 0.0 rather
         * than null; binary floating point also means a value such as 0.1 is not stored exactly.
         */
        private double discountedPrice;
        private List<DisplayEnlistsBean> displayEnlists;
        private String endTime;
        private String enlistDeadline;
        /**
         * Stored separately from displayEnlists, so this count need not equal that list's size.
         */
        private int enlistFriendCount;
        private int feesId;
        /**
         * generalAddress and specificAddress are separate strings; nothing here joins them into
         * one address.
         */
        private String generalAddress;
        private String groupAvatar;
        private String groupEmgId;
        /**
         * The group is described by groupId, groupName, groupAvatar and groupEmgId, each set
         * independently of the others.
         */
        private int groupId;
        private String groupName;
        private List<GuestsBean> guests;
        /**
         * introductionId, reviewId, sponsorId, feesId and typeId are primitive ints that read 0
         * when never assigned.
         */
        private int introductionId;
        /**
         * lat and lon are boxed Double, unlike the primitive prices, so they stay null until set;
         * unboxing a null one into a double throws NullPointerException.
         */
        private Double lat;
        private Double lon;
        private int maxCount;
        private double originalPrice;
        private int phase;
        private int reviewId;
        /**
         * schedules, guests, displayEnlists and cityList may each be null when never assigned,
         * which differs from an empty list.
         */
        private List<SchedulesBean> schedules;
        private String servantPhone;
        /**
         * Kept as a String, so a leading zero or plus sign survives, which a numeric type would
         * drop.
         */
        private String specificAddress;
        private int sponsorId;
        private String title;
        private int typeId;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListBean> cityList) {
            this.cityList = cityList;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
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

        public List<DisplayEnlistsBean> getDisplayEnlists() {
            return displayEnlists;
        }

        public void setDisplayEnlists(List<DisplayEnlistsBean> displayEnlists) {
            this.displayEnlists = displayEnlists;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEnlistDeadline() {
            return enlistDeadline;
        }

        public void setEnlistDeadline(String enlistDeadline) {
            this.enlistDeadline = enlistDeadline;
        }

        public int getEnlistFriendCount() {
            return enlistFriendCount;
        }

        public void setEnlistFriendCount(int enlistFriendCount) {
            this.enlistFriendCount = enlistFriendCount;
        }

        public int getFeesId() {
            return feesId;
        }

        public void setFeesId(int feesId) {
            this.feesId = feesId;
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

        public String getGroupEmgId() {
            return groupEmgId;
        }

        public void setGroupEmgId(String groupEmgId) {
            this.groupEmgId = groupEmgId;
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

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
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

        public int getReviewId() {
            return reviewId;
        }

        public void setReviewId(int reviewId) {
            this.reviewId = reviewId;
        }

        public List<SchedulesBean> getSchedules() {
            return schedules;
        }

        public void setSchedules(List<SchedulesBean> schedules) {
            this.schedules = schedules;
        }

        public String getServantPhone() {
            return servantPhone;
        }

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        /**
         * Same two fields as ActivityAllBean's nested CityListBean but a separate type, so
         * instances cannot be passed between the two.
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
         * DisplayEnlistsBean holds only an avatar string and a numeric userType per enrollee
         * shown, with no id or name.
         */
        public static class DisplayEnlistsBean {
            private String userAvatar;
            private int userType;

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }
        }

        /**
         * GuestsBean identifies a guest by id, with name, title and avatar as separate strings.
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

        /**
         * SchedulesBean describes one schedule item with its own id, address, begin and end times
         * and a separate sign-in window, all times kept as strings.
         */
        public static class SchedulesBean {
            private String address;
            private String beginTime;
            private String endTime;
            private int id;
            /**
             * signStatus defaults to 0, so an unset status cannot be told apart from a status
             * whose value is 0.
             */
            private int signStatus;
            /**
             * The sign-in window is stored apart from beginTime and endTime; nothing checks that
             * one lies within the other.
             */
            private String signinBeginTime;
            private String signinEndTime;
            private String title;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSignStatus() {
                return signStatus;
            }

            public void setSignStatus(int signStatus) {
                this.signStatus = signStatus;
            }

            public String getSigninBeginTime() {
                return signinBeginTime;
            }

            public void setSigninBeginTime(String signinBeginTime) {
                this.signinBeginTime = signinBeginTime;
            }

            public String getSigninEndTime() {
                return signinEndTime;
            }

            public void setSigninEndTime(String signinEndTime) {
                this.signinEndTime = signinEndTime;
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
