/*
 * Carries one course's detail view: titles, type name, cover image, a float level, and duration
 * and count fields. It also holds the viewer's progress and enlistment status, teacher strings, a
 * list of DymicBean posts, a study-log object, a RecommendsBean wrapper of other courses and a
 * list of VideosBean entries. The outer holder keeps one JsonBean, and every class here is plain
 * fields with getters and setters. Counts such as videoNum and dynamicNum are stored apart from
 * the lists they describe, and nothing reconciles them. Unset objects and lists are null, and
 * unset numbers are 0.
 */
package com.bratavia.entity;

import com.bratavia.ui.DymicBean;
import java.util.List;

public class CourseInfoBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private int id;
        private String mainTitle;
        private String subTitle;
        private String courseTypeName;
        private String imageUrl;
        /**
         * Float value kept as given, for example 4.5. No range is enforced, and it reads 0.0 until
         * set.
         */
        private float level;
        /**
         * Whole-number duration. An int cannot hold fractions, so a caller must round before
         * setting.
         */
        private int timeLenMin;
        /**
         * Not derived from videos; a value of 12 with a 3-entry list stays 12.
         */
        private int videoNum;
        private int viewCount;
        private int finishedUserSum;
        /**
         * Integer kept as set. Nothing bounds it, so any int value passes through unchanged.
         */
        private int progress;
        private int status;
        /**
         * Integer status code, 0 when never set; no values are interpreted here.
         */
        private int myEnlistedStatus;
        /**
         * Time kept as an unparsed string.
         */
        private String reminderTime;
        private String teacherUserName;
        private String teacherAvatar;
        private String teacherIntroduction;
        /**
         * Stored apart from dynamics; for instance, 40 alongside a 5-entry list is kept without
         * change.
         */
        private int dynamicNum;
        /**
         * The element type comes from the com.bratavia.ui package rather than this entity package.
         */
        private List<DymicBean> dynamics;
        /**
         * Single object reference, null until set.
         */
        private CourseInfoStudyLog studyLog;
        /**
         * A single object wrapping the recommendation list. Reaching an entry takes
         * getRecommends().getDatas(), and either step may return null.
         */
        private RecommendsBean recommends;
        private List<VideosBean> videos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public float getLevel() {
            return level;
        }

        public void setLevel(float level) {
            this.level = level;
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

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getFinishedUserSum() {
            return finishedUserSum;
        }

        public void setFinishedUserSum(int finishedUserSum) {
            this.finishedUserSum = finishedUserSum;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMyEnlistedStatus() {
            return myEnlistedStatus;
        }

        public void setMyEnlistedStatus(int myEnlistedStatus) {
            this.myEnlistedStatus = myEnlistedStatus;
        }

        public String getReminderTime() {
            return reminderTime;
        }

        public void setReminderTime(String reminderTime) {
            this.reminderTime = reminderTime;
        }

        public String getTeacherUserName() {
            return teacherUserName;
        }

        public void setTeacherUserName(String teacherUserName) {
            this.teacherUserName = teacherUserName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public String getTeacherIntroduction() {
            return teacherIntroduction;
        }

        public void setTeacherIntroduction(String teacherIntroduction) {
            this.teacherIntroduction = teacherIntroduction;
        }

        public int getDynamicNum() {
            return dynamicNum;
        }

        public void setDynamicNum(int dynamicNum) {
            this.dynamicNum = dynamicNum;
        }

        public List<DymicBean> getDynamics() {
            return dynamics;
        }

        public void setDynamics(List<DymicBean> dynamics) {
            this.dynamics = dynamics;
        }

        public CourseInfoStudyLog getStudyLog() {
            return studyLog;
        }

        public void setStudyLog(CourseInfoStudyLog studyLog) {
            this.studyLog = studyLog;
        }

        public RecommendsBean getRecommends() {
            return recommends;
        }

        public void setRecommends(RecommendsBean recommends) {
            this.recommends = recommends;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        /**
         * Stores the given list reference without copying, so the caller's later changes to it
         * remain visible.
         */
        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        /**
         * Holds only the datas list and has no count field of its own.
         */
        public static class RecommendsBean {
            private List<DatasBean> datas;

            public List<DatasBean> getDatas() {
                return datas;
            }

            public void setDatas(List<DatasBean> datas) {
                this.datas = datas;
            }

            /**
             * Course summary that repeats several JsonBean field names (id, mainTitle, timeLenMin,
             * videoNum, finishedUserSum, level) as its own fields. Changing one object does not
             * affect the other.
             */
            public static class DatasBean {
                private int id;
                /**
                 * Boolean flag read through isNewCreated(), following the bean naming rule for
                 * booleans; false until set.
                 */
                private boolean newCreated;
                private String mainTitle;
                private int timeLenMin;
                private int videoNum;
                private int finishedUserSum;
                private float level;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public boolean isNewCreated() {
                    return newCreated;
                }

                public void setNewCreated(boolean newCreated) {
                    this.newCreated = newCreated;
                }

                public String getMainTitle() {
                    return mainTitle;
                }

                public void setMainTitle(String mainTitle) {
                    this.mainTitle = mainTitle;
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
        }

        /**
         * One video entry with its own id, name, play and image strings, duration, status and
         * seleced int.
         */
        public static class VideosBean {
            private int id;
            private String videoName;
            private String playUrl;
            /**
             * The video's own image string, separate from the course-level imageUrl.
             */
            private String imageUrl;
            private int timeLenMin;
            private int status;
            /**
             * Int kept as given under the name seleced, with accessors getSeleced and setSeleced.
             * Nothing here limits it to 0 or 1.
             */
            private int seleced;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getSeleced() {
                return seleced;
            }

            public void setSeleced(int seleced) {
                this.seleced = seleced;
            }
        }
    }
}
