/*
 * Flat holder for one activity, carrying the same kinds of data that ActivityAllBean spreads
 * across nested entries: id, title, cover, counts, times, city text, phase and the type/typeId
 * pair. Each getter and setter reads or replaces a single field with no checks.
 */
package com.bratavia.entity;

public class ActivityBean {
    private int id;
    private String title;
    private String coverImage;
    /**
     * Named enlistedUserCount here, while the nested beans use enlistCount, so any mapping between
     * them has to translate the name.
     */
    private int enlistedUserCount;
    private String beginTime;
    /**
     * beginTime and startTimeStr are both kept as unparsed text; comparing them as times needs
     * parsing elsewhere.
     */
    private String startTimeStr;
    /**
     * cities and cityList are both plain strings, unlike the list of CityListBean objects in
     * ActivityAllBean, so no per-city structure is modelled here.
     */
    private String cities;
    private String cityList;
    private int phase;
    private int type;
    private int typeId;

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

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getEnlistedUserCount() {
        return enlistedUserCount;
    }

    public void setEnlistedUserCount(int enlistedUserCount) {
        this.enlistedUserCount = enlistedUserCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getCities() {
        return cities;
    }

    public void setCities(String cities) {
        this.cities = cities;
    }

    public String getCityList() {
        return cityList;
    }

    public void setCityList(String cityList) {
        this.cityList = cityList;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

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
}
