/*
 * Plain data holder for one group activity list entry: id, title, cover image, enlist count,
 * address and begin time, each with a getter and a setter and no further logic.
 */
package com.bratavia.modle;

public class GroupActiveListItem {
    private int id;
    private String title;
    private String coverImage;
    private int enlistCount;
    private String address;
    /**
     * beginTime is kept as a raw long; this class applies no unit, conversion or formatting to it.
     */
    private long beginTime;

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

    public int getEnlistCount() {
        return enlistCount;
    }

    public void setEnlistCount(int enlistCount) {
        this.enlistCount = enlistCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }
}
