/*
 * Holds a learning summary shaped as an envelope with a string status code, a message and a
 * payload object. The payload groups a customised plan, an overall statistics block, a list of
 * recommended courses and a list of courses in progress. It also has six counters of its own that
 * share names with the overall block. Every class here is a mutable holder with plain accessors,
 * and nothing computes or checks values. The nested classes are static, so each can be created
 * without an outer instance.
 */
package com.bratavia.entity;

import java.util.ArrayList;

public class LearnMain {

  /**
   * code is a String here, so comparing it with a status value needs equals rather than ==.
   */
  private String code;
  private String message;
  private LearnBean json;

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

  public LearnBean getJson() {
    return json;
  }

  public void setJson(LearnBean json) {
    this.json = json;
  }

  /**
   * json is appended through its own toString, so logging this prints the whole payload tree down
   * to the lists.
   */
  @Override public String toString() {
    return "LearnMain{" +
        "code='" + code + '\'' +
        ", message='" + message + '\'' +
        ", json=" + json +
        '}';
  }

  public static class LearnBean {

    private CustomizeBean customize;
    /**
     * The field shares its name with its lower-case type overAll. Java keeps type and variable
     * names apart, so this compiles, but inside LearnBean a bare overAll in an expression means
     * this field.
     */
    private overAll overAll;
    private ArrayList<RecommendsBean> recommends;
    /**
     * These six counters are separate fields from those with the same names in overAll; setting
     * one set leaves the other untouched, so a caller must read whichever one the payload actually
     * filled.
     */
    private int totalMinuts;
    private int finishCounts;
    private int graduateCounts;
    private int studyDays;
    private int continueNow;
    private int continueMax;
    private ArrayList<LearningCoursesBean> learningCourses;

    public CustomizeBean getCustomize() {
      return customize;
    }

    public void setCustomize(CustomizeBean customize) {
      this.customize = customize;
    }

    public overAll getOverAll() {
      return overAll;
    }

    public void setOverAll(overAll overAll) {
      this.overAll = overAll;
    }

    public ArrayList<RecommendsBean> getRecommends() {
      return recommends;
    }

    public void setRecommends(ArrayList<RecommendsBean> recommends) {
      this.recommends = recommends;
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

    public int getStudyDays() {
      return studyDays;
    }

    public void setStudyDays(int studyDays) {
      this.studyDays = studyDays;
    }

    public int getContinueNow() {
      return continueNow;
    }

    public void setContinueNow(int continueNow) {
      this.continueNow = continueNow;
    }

    public int getContinueMax() {
      return continueMax;
    }

    public void setContinueMax(int continueMax) {
      this.continueMax = continueMax;
    }

    public ArrayList<LearningCoursesBean> getLearningCourses() {
      return learningCourses;
    }

    public void setLearningCourses(ArrayList<LearningCoursesBean> learningCourses) {
      this.learningCourses = learningCourses;
    }

    /**
     * The two lists print through ArrayList.toString, which calls each element's toString.
     * RecommendsBean and LearningCoursesBean define none, so their entries appear as class name
     * and hash code, and a null list prints as null.
     */
    @Override public String toString() {
      return "LearnBean{" +
          "customize=" + customize +
          ", overAll=" + overAll +
          ", recommends=" + recommends +
          ", totalMinuts=" + totalMinuts +
          ", finishCounts=" + finishCounts +
          ", graduateCounts=" + graduateCounts +
          ", studyDays=" + studyDays +
          ", continueNow=" + continueNow +
          ", continueMax=" + continueMax +
          ", learningCourses=" + learningCourses +
          '}';
    }

    /**
     * Holds the customised plan, mixing course descriptors such as titles, level, cover and length
     * with progress counters for finished and total courses and learned and total days.
     */
    public static class CustomizeBean {

      private int timeLenHour;
      private String subTitle;
      private int level;
      private int finishedUserSum;
      private String mainTitle;
      /**
       * Stored as coverImage but exposed as getImageUrl/setImageUrl, so the property name seen
       * through the accessors differs from the field name.
       */
      private String coverImage;
      private int progress;
      private String id;
      /**
       * Length is split into timeLenHour and timeLenMin as independent ints; nothing here derives
       * one from the other.
       */
      private int timeLenMin;
      private int videoNum; //视频数
      private int type;
      private int finishedCourses;
      private int totalCourses;
      private int totalDays;
      private int learnedDays;



      public int getFinishedCourses() {
        return finishedCourses;
      }

      public void setFinishedCourses(int finishedCourses) {
        this.finishedCourses = finishedCourses;
      }

      public int getTotalCourses() {
        return totalCourses;
      }

      public void setTotalCourses(int totalCourses) {
        this.totalCourses = totalCourses;
      }

      public int getTotalDays() {
        return totalDays;
      }

      public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
      }

      public int getLearnedDays() {
        return learnedDays;
      }

      public void setLearnedDays(int learnedDays) {
        this.learnedDays = learnedDays;
      }

      public int getTimeLenHour() {
        return timeLenHour;
      }

      public void setTimeLenHour(int timeLenHour) {
        this.timeLenHour = timeLenHour;
      }

      public String getSubTitle() {
        return subTitle;
      }

      public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
      }

      public int getLevel() {
        return level;
      }

      public void setLevel(int level) {
        this.level = level;
      }

      public int getFinishedUserSum() {
        return finishedUserSum;
      }

      public void setFinishedUserSum(int finishedUserSum) {
        this.finishedUserSum = finishedUserSum;
      }

      public String getMainTitle() {
        return mainTitle;
      }

      public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
      }

      /**
       * Returns the coverImage field; no getter is named after the field itself.
       */
      public String getImageUrl() {
        return coverImage;
      }

      public void setImageUrl(String imageUrl) {
        coverImage = imageUrl;
      }

      public int getProgress() {
        return progress;
      }

      public void setProgress(int progress) {
        this.progress = progress;
      }

      public String getId() {
        return id;
      }

      public void setId(String id) {
        this.id = id;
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

      public int getType() {
        return type;
      }

      public void setType(int type) {
        this.type = type;
      }

      /**
       * Labels the coverImage value as imageUrl to match the accessors, and leaves out
       * finishedCourses, totalCourses, totalDays and learnedDays.
       */
      @Override public String toString() {
        return "CustomizeBean{" +
            "timeLenHour=" + timeLenHour +
            ", subTitle='" + subTitle + '\'' +
            ", level=" + level +
            ", finishedUserSum=" + finishedUserSum +
            ", mainTitle='" + mainTitle + '\'' +
            ", imageUrl='" + coverImage + '\'' +
            ", progress=" + progress +
            ", id='" + id + '\'' +
            ", timeLenMin=" + timeLenMin +
            ", videoNum=" + videoNum +
            ", type=" + type +
            '}';
      }
    }

    /**
     * The lower-case class name is used as written. It holds the same six counters that LearnBean
     * also declares at its own level.
     */
    public static class overAll {

      private int totalMinuts;
      private int finishCounts;
      private int graduateCounts;
      private int studyDays;
      private int continueNow;
      private int continueMax;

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

      public void setContinueNow(int continueNow) {
        this.continueNow = continueNow;
      }

      public int getContinueMax() {
        return continueMax;
      }

      public void setContinueMax(int continueMax) {
        this.continueMax = continueMax;
      }

      /**
       * Prints all six counters, with a label that uses the lower-case class name.
       */
      @Override public String toString() {
        return "overAll{" +
            "totalMinuts=" + totalMinuts +
            ", finishCounts=" + finishCounts +
            ", graduateCounts=" + graduateCounts +
            ", studyDays=" + studyDays +
            ", continueNow=" + continueNow +
            ", continueMax=" + continueMax +
            '}';
      }
    }

    /**
     * A recommended course entry. Unlike CustomizeBean, its image field is named imageUrl
     * directly, it carries no progress value and it has no toString.
     */
    public static class RecommendsBean {

      private String id;
      private int timeLenHour;
      private String subTitle;
      private int level;
      private String mainTitle;
      private String imageUrl;
      private int finishedUserSum;
      private int timeLenMin;
      private int videoNum;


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

      public String getSubTitle() {
        return subTitle;
      }

      public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
      }

      public String getImageUrl() {
        return imageUrl;
      }

      public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
      }

      public int getLevel() {
        return level;
      }

      public void setLevel(int level) {
        this.level = level;
      }

      public int getTimeLenMin() {
        return timeLenMin;
      }

      public void setTimeLenMin(int timeLenMin) {
        this.timeLenMin = timeLenMin;
      }

      public int getTimeLenHour() {
        return timeLenHour;
      }

      public void setTimeLenHour(int timeLenHour) {
        this.timeLenHour = timeLenHour;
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
    }

    /**
     * A course the user is taking, with a progress value, a newCreated flag and an int status
     * whose values are not interpreted here.
     */
    public static class LearningCoursesBean {
      private String id;
      private String mainTitle;
      private String subTitle;
      private String imageUrl;
      private int level;
      private int timeLenMin;
      private int videoNum;
      private int finishedUserSum;
      /**
       * progress is a plain int with no range check; whatever scale the response uses is kept as
       * it comes.
       */
      private int progress;
      private boolean newCreated;

      private int status;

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

      public String getSubTitle() {
        return subTitle;
      }

      public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
      }

      public String getImageUrl() {
        return imageUrl;
      }

      public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
      }

      public int getLevel() {
        return level;
      }

      public void setLevel(int level) {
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

      public boolean isNewCreated() {
        return newCreated;
      }

      public void setNewCreated(boolean newCreated) {
        this.newCreated = newCreated;
      }

      public int getStatus() {
        return status;
      }

      public void setStatus(int status) {
        this.status = status;
      }
    }
  }
}
