/*
 * Mutable holder for one schedule entry: int id, type, status and review id alongside string name,
 * address, day and four time strings. Times are kept as raw strings and are never parsed or
 * compared here, so their format and order are whatever the caller supplies. Unset strings read
 * null and unset ints read 0.
 */
package com.bratavia.entity;

public class CourseListBean {
    private int id;
    private int type;
    private String name;
    private String address;
    /**
     * Kept as text, and nothing ties beginTime to endTime, so an end earlier than the begin is
     * stored as given.
     */
    private String beginTime;
    private String endTime;
    /**
     * The accessors use this exact spelling, getSignBenginTime and setSignBenginTime, so any code
     * or mapping keyed on the property name must match it.
     */
    private String signBenginTime;
    private String signEndTime;
    private String day;
    /**
     * A plain int with no range enforced; 0 is also its value before any set, so a real 0 cannot
     * be told apart from "never set".
     */
    private int singinStatus;
    private int reviewId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getSignBenginTime() {
        return signBenginTime;
    }

    public void setSignBenginTime(String signBenginTime) {
        this.signBenginTime = signBenginTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getSinginStatus() {
        return singinStatus;
    }

    public void setSinginStatus(int singinStatus) {
        this.singinStatus = singinStatus;
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }
}
