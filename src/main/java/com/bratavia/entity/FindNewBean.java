/*
 * Aggregates six lists in a single JsonBean under json. covers uses the top-level CoversBean,
 * dynamics uses DymicBean from the ui package, and four nested types hold friends, group
 * activities, offline activities and thoughts. Each nested type is a static class with plain field
 * accessors. Nothing loads, filters or links the lists, and each one may be null, empty or of any
 * length on its own. Lists are stored and returned by reference, so changes made through a
 * getter's result show up in the bean.
 */
package com.bratavia.entity;

import com.bratavia.ui.DymicBean;
import java.util.List;

public class FindNewBean {
    /**
     * Null on a fresh instance. Every list is reached through getJson(), so callers must set json
     * first or check it for null.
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
         * The element type is the top-level CoversBean of this package, not a nested class, so the
         * same cover objects can be shared with code outside this bean.
         */
        private List<CoversBean> covers;
        private List<DymicBean> dynamics;
        private List<FriendsBean> friends;
        private List<GroupActivitiesBean> groupActivities;
        private List<OfflineActivitiesBean> offlineActivities;
        private List<ThoughtsBean> thoughts;

        public List<CoversBean> getCovers() {
            return covers;
        }

        public void setCovers(List<CoversBean> covers) {
            this.covers = covers;
        }

        public List<DymicBean> getDynamics() {
            return dynamics;
        }

        public void setDynamics(List<DymicBean> dynamics) {
            this.dynamics = dynamics;
        }

        public List<FriendsBean> getFriends() {
            return friends;
        }

        public void setFriends(List<FriendsBean> friends) {
            this.friends = friends;
        }

        public List<GroupActivitiesBean> getGroupActivities() {
            return groupActivities;
        }

        public void setGroupActivities(List<GroupActivitiesBean> groupActivities) {
            this.groupActivities = groupActivities;
        }

        public List<OfflineActivitiesBean> getOfflineActivities() {
            return offlineActivities;
        }

        public void setOfflineActivities(List<OfflineActivitiesBean> offlineActivities) {
            this.offlineActivities = offlineActivities;
        }

        public List<ThoughtsBean> getThoughts() {
            return thoughts;
        }

        public void setThoughts(List<ThoughtsBean> thoughts) {
            this.thoughts = thoughts;
        }

        /**
         * One related user: avatar, company, industry, name, relation and title strings, plus an
         * int id and type.
         */
        public static class FriendsBean {
            private String avatar;
            private String company;
            private int id;
            private String industry;
            private String name;
            /**
             * relation is free text, and no set of allowed values is enforced.
             */
            private String relation;
            /**
             * The accessors use this exact spelling, getTitlle and setTitlle, so a property lookup
             * by name must use it too.
             */
            private String titlle;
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

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getTitlle() {
                return titlle;
            }

            public void setTitlle(String titlle) {
                this.titlle = titlle;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * One group activity. Its location is split into separate province and city strings,
         * unlike OfflineActivitiesBean, which carries a list of city entries.
         */
        public static class GroupActivitiesBean {
            /**
             * Kept as given and never parsed here, so any time format the caller stores comes back
             * unchanged.
             */
            private String beginTime;
            private String city;
            private String coverImage;
            private int enlistCount;
            private int id;
            /**
             * phase and enlistCount are plain ints that read 0 until set; no range and no
             * transition between phases is checked.
             */
            private int phase;
            private String province;
            private String title;

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public int getEnlistCount() {
                return enlistCount;
            }

            public void setEnlistCount(int enlistCount) {
                this.enlistCount = enlistCount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPhase() {
                return phase;
            }

            public void setPhase(int phase) {
                this.phase = phase;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Has the same fields as FeaturedListBean.JsonBean.DatasBean but is a separate type, so an
         * item of one cannot go into a list of the other without copying each field.
         */
        public static class OfflineActivitiesBean {
            private int type;
            private int typeId;
            /**
             * Each offline activity can list several city and province pairs; the list is stored
             * by reference and may be null.
             */
            private List<CityListBean> cityList;
            private String coverImage;
            private int enlistCount;
            private int phase;
            private String startTimeStr;
            private String title;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public void setCityList(List<CityListBean> cityList) {
                this.cityList = cityList;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public int getEnlistCount() {
                return enlistCount;
            }

            public void setEnlistCount(int enlistCount) {
                this.enlistCount = enlistCount;
            }

            public int getPhase() {
                return phase;
            }

            public void setPhase(int phase) {
                this.phase = phase;
            }

            public String getStartTimeStr() {
                return startTimeStr;
            }

            public void setStartTimeStr(String startTimeStr) {
                this.startTimeStr = startTimeStr;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Nested inside OfflineActivitiesBean, so it is distinct from FeaturedListBean's
             * CityListBean despite having the same city and province fields.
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
        }

        /**
         * One thought topic: id, count, description, title, a single imageList string and a
         * selected flag.
         */
        public static class ThoughtsBean {
            private int id;
            /**
             * count is a stored int and is not computed from any list here; it reads 0 until set.
             */
            private int count;
            private String description;
            /**
             * Typed as a single String rather than a List like imageUris in DynamicDetailBean, and
             * this class does no splitting of it.
             */
            private String imageList;
            private String title;
            /**
             * A primitive flag that reads false until set. It is stored on each object separately,
             * so selecting one thought does not clear the others.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
