/*
 * Holds the full detail of one item under a single JsonBean rather than a list with rows. Its own
 * fields are an id, a valid code, title, type name, cover, begin and end times as text, address,
 * phase, remind time and introduction. It also holds enlistment figures, one user's details, a
 * linked group, a map position and a list of enlisted users' avatars. Most numbers are primitive
 * ints that default to 0. lat and lon are boxed Double and can be null, so callers must handle a
 * missing position.
 */
package com.bratavia.entity;

import java.util.List;

public class SpheresDetailBean {
    /**
     * This is null until setJson runs, and every detail read goes through it.
     */
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private int id;
        /**
         * An int, not a boolean; this class gives no meaning to particular values, and it reads 0
         * when unset.
         */
        private int valid;
        private String title;
        private String typeName;
        private String coverImage;
        /**
         * Begin and end times are kept as separate strings, and nothing here checks that the end
         * comes after the begin.
         */
        private String beginTime;
        private String endTime;
        private String address;
        /**
         * An int code whose values are not defined here; it reads 0 when unset.
         */
        private int phase;
        /**
         * A plain int with no unit stated in this class.
         */
        private int remindTime;
        private String introduction;
        /**
         * An int status code; this class neither lists its values nor changes it.
         */
        private int groupUserStatus;
        /**
         * maxCount, enlistCount and enlistFriendCount are independent ints, and nothing keeps
         * enlistCount at or below maxCount. An unset maxCount reads 0, the same as a real limit of
         * 0.
         */
        private int maxCount;
        private int enlistCount;
        private int enlistFriendCount;
        /**
         * These user fields describe one person tied to the item, separate from the enlisted users
         * held in displayEnlists.
         */
        private int userId;
        private String userName;
        private String userAvatar;
        private int userType;
        /**
         * groupId, groupName, groupAvatar and groupEmgId are set one by one. An unset group shows
         * as a groupId of 0 and null strings.
         */
        private int groupId;
        private String groupName;
        private String groupAvatar;
        private String groupEmgId;
        /**
         * These are boxed so a missing position stays null. Unboxing into a primitive, as in
         * double d = getLat(), throws NullPointerException when the value is null, so check both
         * lat and lon before use.
         */
        private Double lat;
        private Double lon;
        /**
         * This is null when never set, which differs from an empty list, so check before
         * iterating. Its size is not tied to enlistCount.
         */
        private List<DisplayEnlistsBean> displayEnlists;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getPhase() {
            return phase;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public int getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(int remindTime) {
            this.remindTime = remindTime;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getGroupUserStatus() {
            return groupUserStatus;
        }

        public void setGroupUserStatus(int groupUserStatus) {
            this.groupUserStatus = groupUserStatus;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public int getEnlistCount() {
            return enlistCount;
        }

        public void setEnlistCount(int enlistCount) {
            this.enlistCount = enlistCount;
        }

        public int getEnlistFriendCount() {
            return enlistFriendCount;
        }

        public void setEnlistFriendCount(int enlistFriendCount) {
            this.enlistFriendCount = enlistFriendCount;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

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

        public List<DisplayEnlistsBean> getDisplayEnlists() {
            return displayEnlists;
        }

        public void setDisplayEnlists(List<DisplayEnlistsBean> displayEnlists) {
            this.displayEnlists = displayEnlists;
        }

        /**
         * Each enlisted entry carries only an avatar string and a userType code, with no id or
         * name.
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
    }
}
