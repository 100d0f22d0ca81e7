/*
 * Mutable record for one course entry: a string id, title and image URL, three int counters and a
 * float level, each read and written through a plain getter and setter. Nothing is validated or
 * derived here. Unset strings read null and unset numbers read 0, so callers must handle both.
 */
package com.bratavia.entity;

public class CourseList {
    private String id;
    private String mainTitle;
    private String imageUrl;
    private int timeLenMin;
    private int videoNum;
    private int finishedUserSum;
    /**
     * Stored as float, so a fractional value such as 3.5 comes back unchanged from getLevel after
     * setLevel.
     */
    private float level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getTimeLenMin() {
        return timeLenMin;
    }

    public void setTimeLenMin(int timeLenMin) {
        this.timeLenMin = timeLenMin;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getFinishedUserSum() {
        return finishedUserSum;
    }

    public void setFinishedUserSum(int finishedUserSum) {
        this.finishedUserSum = finishedUserSum;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }
}
