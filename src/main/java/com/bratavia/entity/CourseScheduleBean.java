/*
 * Groups a string code and message, a qrKey and a JsonBean body that holds a course's title,
 * prices, enrollment flag and offline lessons. Each OfflineLessonsBean carries three numbered time
 * slots, each with lesson begin and end times and sign-in begin and end times, all as strings. It
 * also carries teacher, review, address and sign-in status fields. There is no logic beyond
 * getters and setters, so no value is parsed, validated or cross-checked here.
 */
package com.bratavia.entity;

import java.util.List;

public class CourseScheduleBean {

    /**
     * code is text, not a number, so comparing it needs String.equals rather than ==.
     */
    private String code;

    /**
     * Null until setJson is called; callers must check it before reaching the lesson list.
     */
    private JsonBean json;

    private String qrKey;

    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public String getQrKey() {
        return qrKey;
    }

    public void setQrKey(String qrKey) {
        this.qrKey = qrKey;
    }

    /**
     * Course detail body; id and phase are plain ints that default to 0 when never set.
     */
    public static class JsonBean {

        private int id;
        private int phase;

        public int getPhase() {
            return phase;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }


        private String title;
        /**
         * Both prices are doubles, so a decimal amount such as 19.9 is held as the nearest binary
         * value. Nothing here keeps discountedPrice at or below originalPrice.
         */
        private double originalPrice;
        private double discountedPrice;
        /**
         * offlineLessonIds is one string held apart from offlineLessons, and this class does not
         * keep the two in step, so changing one does not update the other.
         */
        private String offlineLessonIds;
        /**
         * myEnlistedStatus stays false until set.
         */
        private boolean myEnlistedStatus;
        /**
         * Null until set; getOfflineLessons returns this same list, not a copy.
         */
        private List<OfflineLessonsBean> offlineLessons;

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

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public double getDiscountedPrice() {
            return discountedPrice;
        }

        public void setDiscountedPrice(double discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public String getOfflineLessonIds() {
            return offlineLessonIds;
        }

        public void setOfflineLessonIds(String offlineLessonIds) {
            this.offlineLessonIds = offlineLessonIds;
        }

        public boolean isMyEnlistedStatus() {
            return myEnlistedStatus;
        }

        public void setMyEnlistedStatus(boolean myEnlistedStatus) {
            this.myEnlistedStatus = myEnlistedStatus;
        }

        public List<OfflineLessonsBean> getOfflineLessons() {
            return offlineLessons;
        }

        public void setOfflineLessons(List<OfflineLessonsBean> offlineLessons) {
            this.offlineLessons = offlineLessons;
        }

        /**
         * One offline lesson. The three numbered slots are independent fields, so a lesson may
         * fill slot 1 and leave slots 2 and 3 null. Nothing checks that a begin time comes before
         * its end time or that sign-in falls inside the lesson.
         */
        public static class OfflineLessonsBean {

            private int id;
            private String content;
            /**
             * undetermined is a raw int with no range check.
             */
            private int undetermined;
            /**
             * Times are kept as strings exactly as set; this class neither fixes nor parses their
             * format.
             */
            private String lessonBeginTime1;
            private String lessonBeginTime2;
            private String lessonBeginTime3;
            private String lessonEndTime1;
            private String lessonEndTime2;
            private String lessonEndTime3;
            private String signinBeginTime1;
            private String signinBeginTime2;
            private String signinBeginTime3;
            private String signinEndTime1;
            private String signinEndTime2;
            private String signinEndTime3;
            private String teacherName;
            private int introductionId;
            /**
             * signRecords is a single string rather than a list, so any structure inside it is
             * left to the caller.
             */
            private String signRecords;
            private String singinStatusName;
            /**
             * reviewId, introductionId and teacherIntroId are separate ints that default to 0, and
             * nothing here links them to other fields.
             */
            private int reviewId;
            /**
             * singinStatus and singinStatusName are set separately, so the name is never derived
             * from the int.
             */
            private int singinStatus;
            private int teacherIntroId;
            private String specificAddress;



            public int getTeacherIntroId() {
                return teacherIntroId;
            }

            public void setTeacherIntroId(int teacherIntroId) {
                this.teacherIntroId = teacherIntroId;
            }


            public int getIntroductionId() {
                return introductionId;
            }

            public void setIntroductionId(int introductionId) {
                this.introductionId = introductionId;
            }

            public int getReviewId() {
                return reviewId;
            }

            public void setReviewId(int reviewId) {
                this.reviewId = reviewId;
            }

            public String getSignRecords() {
                return signRecords;
            }

            public void setSignRecords(String signRecords) {
                this.signRecords = signRecords;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public int getSinginStatus() {
                return singinStatus;
            }

            public void setSinginStatus(int singinStatus) {
                this.singinStatus = singinStatus;
            }

            public String getSinginStatusName() {
                return singinStatusName;
            }

            public void setSinginStatusName(String singinStatusName) {
                this.singinStatusName = singinStatusName;
            }

            /**
             * specificAddress is free text and stays null until set.
             */
            public String getSpecificAddress() {
                return specificAddress;
            }

            public void setSpecificAddress(String specificAddress) {
                this.specificAddress = specificAddress;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }



            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }


            public int getUndetermined() {
                return undetermined;
            }

            public void setUndetermined(int undetermined) {
                this.undetermined = undetermined;
            }

            /**
             * Slot 1 accessors; the slot 2 and slot 3 groups below mirror them field for field.
             */
            public String getLessonBeginTime1() {
                return lessonBeginTime1;
            }

            public void setLessonBeginTime1(String lessonBeginTime1) {
                this.lessonBeginTime1 = lessonBeginTime1;
            }

            public String getLessonEndTime1() {
                return lessonEndTime1;
            }

            public void setLessonEndTime1(String lessonEndTime1) {
                this.lessonEndTime1 = lessonEndTime1;
            }

            public String getSigninBeginTime1() {
                return signinBeginTime1;
            }

            public void setSigninBeginTime1(String signinBeginTime1) {
                this.signinBeginTime1 = signinBeginTime1;
            }

            public String getSigninEndTime1() {
                return signinEndTime1;
            }

            public void setSigninEndTime1(String signinEndTime1) {
                this.signinEndTime1 = signinEndTime1;
            }

            /**
             * Slot 2 is read and written independently of slot 1; setting it does not shift or
             * clear the other slots.
             */
            public String getLessonBeginTime2() {
                return lessonBeginTime2;
            }

            public void setLessonBeginTime2(String lessonBeginTime2) {
                this.lessonBeginTime2 = lessonBeginTime2;
            }

            public String getLessonEndTime2() {
                return lessonEndTime2;
            }

            public void setLessonEndTime2(String lessonEndTime2) {
                this.lessonEndTime2 = lessonEndTime2;
            }

            public String getSigninBeginTime2() {
                return signinBeginTime2;
            }

            public void setSigninBeginTime2(String signinBeginTime2) {
                this.signinBeginTime2 = signinBeginTime2;
            }

            public String getSigninEndTime2() {
                return signinEndTime2;
            }

            public void setSigninEndTime2(String signinEndTime2) {
                this.signinEndTime2 = signinEndTime2;
            }

            /**
             * Slot 3 accessors, the last slot; a lesson with more than three times has no other
             * place to store them in this class.
             */
            public String getLessonBeginTime3() {
                return lessonBeginTime3;
            }

            public void setLessonBeginTime3(String lessonBeginTime3) {
                this.lessonBeginTime3 = lessonBeginTime3;
            }

            public String getLessonEndTime3() {
                return lessonEndTime3;
            }

            public void setLessonEndTime3(String lessonEndTime3) {
                this.lessonEndTime3 = lessonEndTime3;
            }

            public String getSigninBeginTime3() {
                return signinBeginTime3;
            }

            public void setSigninBeginTime3(String signinBeginTime3) {
                this.signinBeginTime3 = signinBeginTime3;
            }

            public String getSigninEndTime3() {
                return signinEndTime3;
            }

            public void setSigninEndTime3(String signinEndTime3) {
                this.signinEndTime3 = signinEndTime3;
            }
        }
    }
}
