/*
 * Holds one viewed-video record: a course id, a video name, a length as a plain int and a cover
 * image string, each set and read through plain accessors.
 */
package com.bratavia.entity;

public class SeeHistoryBean {
    private int courseId;
    private String videoName;
    /**
     * An int with no unit fixed in this class; it reads 0 when never set.
     */
    private int videoLength;
    private String coverImg;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
