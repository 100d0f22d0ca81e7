/*
 * Mutable holder of two ints, videoId and videoLength, exposed through plain accessors; both read
 * 0 until set, and the setters accept any value without checks.
 */
package com.bratavia.entity;

public class CourseInfoStudyLog {
    private int videoId;
    private int videoLength;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }
}
