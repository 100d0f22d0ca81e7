/*
 * Holds the values shown when a course summary is shared: a title, minute and day totals, begin
 * and end dates as plain strings, and two head counts, each reached only through its getter and
 * setter with no checks or derived values.
 */
package com.bratavia.entity;

/**
 * @function 设置课程分享的实体类设置课程总人数
 */
public class CourseOverviewShareBean {
// 课程名称（title）
// 课程时长(totalMinuts)
// 学习天数（studyDays)
// 开课日期-结业日期（beginDate-endDate)

    private String title;

    private int totalMinuts;

    private int studyDays;

    /**
     * Stored as given; nothing here parses or compares the two dates, so any format the caller
     * supplies passes through unchanged.
     */
    private String endDate;

    private String beginDate;
    private int graduateCounts;//结业总人数

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalMinuts() {
        return totalMinuts;
    }

    public void setTotalMinuts(int totalMinuts) {
        this.totalMinuts = totalMinuts;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public int getGraduateCounts() {
        return graduateCounts;
    }

    public void setGraduateCounts(int graduateCounts) {
        this.graduateCounts = graduateCounts;
    }

    public int getFinishCounts() {
        return finishCounts;
    }

    public void setFinishCounts(int finishCounts) {
        this.finishCounts = finishCounts;
    }

    /**
     * Declared after its accessors, which Java permits; like the other int fields it reads 0 until
     * set.
     */
    private int finishCounts;

}
