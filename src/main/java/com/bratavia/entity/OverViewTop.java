/*
 * Four plain data holders for a learning-statistics overview: an all-time summary, then per-week,
 * per-month and per-day totals. Each carries the same three figures, study minutes,
 * finished-course count and graduated-course count, plus the key that places it in time. IOverView
 * hands over one OverViewAll and lists of the other three, so a screen can show a headline figure
 * beside week, month and day breakdowns. None of the classes validates or derives anything; every
 * int starts at 0 and every String at null until a setter runs.
 */
package com.bratavia.entity;

public class OverViewTop {
    /**
     * All-time totals; unlike the period classes it has no date field, and it alone tracks streaks
     * through continueNow and continueMax.
     */
    public static class OverViewAll {
        private int totalMinuts;  //总学习时间（分钟）
        private int finishCounts;  //总课程数
        private int graduateCounts;  //毕业课程数
        private int studyDays;  //学习天数
        private int continueNow;  //当前连续学习天数
        private int continueMax;  //历史最长连续学习天数

        /**
         * The value is in minutes, not hours or seconds, so 90 means an hour and a half.
         */
        public int getTotalMinuts() {
            return totalMinuts;
        }

        public void setTotalMinuts(int totalMinuts) {
            this.totalMinuts = totalMinuts;
        }

        public int getFinishCounts() {
            return finishCounts;
        }

        public void setFinishCounts(int finishCounts) {
            this.finishCounts = finishCounts;
        }

        public int getGraduateCounts() {
            return graduateCounts;
        }

        public void setGraduateCounts(int graduateCounts) {
            this.graduateCounts = graduateCounts;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(int studyDays) {
            this.studyDays = studyDays;
        }

        public int getContinueNow() {
            return continueNow;
        }

        /**
         * Nothing here enforces continueNow <= continueMax or studyDays >= either streak; the
         * setters store whatever they are given.
         */
        public void setContinueNow(int continueNow) {
            this.continueNow = continueNow;
        }

        public int getContinueMax() {
            return continueMax;
        }

        public void setContinueMax(int continueMax) {
            this.continueMax = continueMax;
        }
    }

    /**
     * One week's totals; the week is bounded by beginDate and endDate, kept as strings rather than
     * date types, so any comparison or sorting by date has to parse them first.
     */
    public static class OverViewWeek {
        private int totalMinuts;   //学习时间（分钟）
        private int finishCounts;   //完成课程数
        private int graduateCounts;   //毕业课程数
        private String beginDate;   //开始日期时间 到毫秒 字符串
        private String endDate;   //结束日期时间 到毫秒 字符串
        private int studyDays;  //学习天数

        public int getTotalMinuts() {
            return totalMinuts;
        }

        public void setTotalMinuts(int totalMinuts) {
            this.totalMinuts = totalMinuts;
        }

        public int getFinishCounts() {
            return finishCounts;
        }

        public void setFinishCounts(int finishCounts) {
            this.finishCounts = finishCounts;
        }

        public int getGraduateCounts() {
            return graduateCounts;
        }

        public void setGraduateCounts(int graduateCounts) {
            this.graduateCounts = graduateCounts;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(int studyDays) {
            this.studyDays = studyDays;
        }
    }

    /**
     * One month's totals, keyed by the month string; like the week class it also counts study
     * days.
     */
    public static class OverViewMonth {
        private int totalMinuts;  //学习总时间（分钟）
        private int finishCounts;  //完成课程
        private int graduateCounts;  //毕业课程数
        private String month; //月，如 2016-03
        private int studyDays;  //学习天数

        public int getTotalMinuts() {
            return totalMinuts;
        }

        public void setTotalMinuts(int totalMinuts) {
            this.totalMinuts = totalMinuts;
        }

        public int getFinishCounts() {
            return finishCounts;
        }

        public void setFinishCounts(int finishCounts) {
            this.finishCounts = finishCounts;
        }

        public int getGraduateCounts() {
            return graduateCounts;
        }

        public void setGraduateCounts(int graduateCounts) {
            this.graduateCounts = graduateCounts;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(int studyDays) {
            this.studyDays = studyDays;
        }

    }

    /**
     * One day's totals; it has no studyDays field, and createTime holds the day as text rather
     * than a numeric timestamp.
     */
    public static class OverViewDay {
        private String createTime;   // 天，如 2015-06-25
        private int totalMinuts;   //学习时长
        private int finishCounts;   //完成课程数
        private int graduateCounts;   //毕业课程数

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getTotalMinuts() {
            return totalMinuts;
        }

        public void setTotalMinuts(int totalMinuts) {
            this.totalMinuts = totalMinuts;
        }

        public int getFinishCounts() {
            return finishCounts;
        }

        public void setFinishCounts(int finishCounts) {
            this.finishCounts = finishCounts;
        }

        public int getGraduateCounts() {
            return graduateCounts;
        }

        public void setGraduateCounts(int graduateCounts) {
            this.graduateCounts = graduateCounts;
        }
    }
}
