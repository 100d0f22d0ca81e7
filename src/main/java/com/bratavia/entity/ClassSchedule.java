/*
 * Models a paged course schedule as nested beans. The top level holds paging numbers, one
 * CustomizeData summary and a list of ListData entries, and each entry holds day counters and a
 * list of CoursesBean items. The classes have no logic beyond getters and setters, so every value
 * is whatever the caller sets. Ints default to 0 and booleans to false, while the strings, the
 * summary and the lists stay null until set.
 */
package com.bratavia.entity;

import java.util.ArrayList;

public class ClassSchedule {

    /**
     * The paging values are stored independently; nothing here checks that pageNo or count agree
     * with pageSize or with the size of list.
     */
    private int pageNo;
    private int count;
    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * Null until setCustomize is called, so code reading the summary must handle null.
     */
    private CustomizeData customize;

    public CustomizeData getCustomize() {
        return customize;
    }

    public void setCustomize(CustomizeData customize) {
        this.customize = customize;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list change
     * this schedule.
     */
    public ArrayList<ListData> getList() {
        return list;
    }

    public void setList(ArrayList<ListData> list) {
        this.list = list;
    }

    /**
     * Null until setList is called; an empty list and a null list are distinct states here.
     */
    private ArrayList<ListData> list;

    /**
     * Summary of the whole schedule. Its counters are independent ints with no checks, so nothing
     * keeps finishedCourses at or below totalCourses.
     */
    public static class CustomizeData {

        private int id;
        private String mainTitle;
        private String subTitle;
        private String coverImage;
        private int totalCourses;
        private int finishedCourses;//完成课程
        private int learnedDays;//连续学习天数
        private int timeLenMin;//累计学习时间 (分钟）
        /**
         * progress is stored exactly as set, with no clamping to any range.
         */
        private int progress;
        private int totalDays;    //总天数

        public int getFinishedCourses() {
            return finishedCourses;
        }

        public void setFinishedCourses(int finishedCourses) {
            this.finishedCourses = finishedCourses;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(int totalDays) {
            this.totalDays = totalDays;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getTotalCourses() {
            return totalCourses;
        }

        public void setTotalCourses(int totalCourses) {
            this.totalCourses = totalCourses;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLearnedDays() {
            return learnedDays;
        }

        public void setLearnedDays(int learnedDays) {
            this.learnedDays = learnedDays;
        }

        public int getTimeLenMin() {
            return timeLenMin;
        }

        public void setTimeLenMin(int timeLenMin) {
            this.timeLenMin = timeLenMin;
        }
    }

    /**
     * One schedule entry whose start is held twice, as a long startTime and a startDate string.
     * The two are set separately and this class does not keep them in sync.
     */
    public static class ListData {

        private long startTime;
        private String startDate;
        private boolean   startInToday;//是否是今天开始的课程
        /**
         * These counters are not checked against each other, so todayLearnedCourses can exceed
         * todayTotalCourses or differ from the size of courses.
         */
        private int todayTotalCourses;
        private int todayLearnedCourses;
        private int todayLenMin;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public boolean isStartInToday() {
            return startInToday;
        }

        public void setStartInToday(boolean startInToday) {
            this.startInToday = startInToday;
        }

        public int getTodayLenMin() {
            return todayLenMin;
        }

        public void setTodayLenMin(int todayLenMin) {
            this.todayLenMin = todayLenMin;
        }

        public int getTodayLearnedCourses() {
            return todayLearnedCourses;
        }

        public void setTodayLearnedCourses(int todayLearnedCourses) {
            this.todayLearnedCourses = todayLearnedCourses;
        }

        public int getTodayTotalCourses() {
            return todayTotalCourses;
        }

        public void setTodayTotalCourses(int todayTotalCourses) {
            this.todayTotalCourses = todayTotalCourses;
        }

        /**
         * Null until setCourses is called; getCourses returns this same list, not a copy.
         */
        private ArrayList<CoursesBean> courses;

        public ArrayList<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(ArrayList<CoursesBean> courses) {
            this.courses = courses;
        }

        /**
         * One course inside an entry; its startTime is its own long value and does not depend on
         * the enclosing ListData startTime.
         */
        public static class CoursesBean {

            private int id;
            /**
             * The class attaches no meaning and no range check to status.
             */
            private int status;
private long startTime;

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            private String mainTitle;
            private String subTitle;
            private int timeLenMin;
            private int videoNum;
            private int paperStatus;//状态：0未发布，1发布未答题，2发布已答题

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getMainTitle() {
                return mainTitle;
            }

            public void setMainTitle(String mainTitle) {
                this.mainTitle = mainTitle;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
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

            public int getPaperStatus() {
                return paperStatus;
            }

            /**
             * Accepts any int; values outside the range named in the field comment are not
             * rejected.
             */
            public void setPaperStatus(int paperStatus) {
                this.paperStatus = paperStatus;
            }
        }
    }
}
