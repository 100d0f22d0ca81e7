/*
 * Holds a course detail response: a status code, a message, a payload of course and teacher text
 * fields, and a separate qrKey string kept beside the payload. All members are plain accessors
 * with no checks or conversion.
 */
package com.bratavia.entity;

public class Lecturer {

  private JsonBean json;
  private String code;
  private String message;
  /**
   * qrKey sits on the envelope, not inside json, so callers read it from the outer object with
   * getQrKey.
   */
  private String qrKey;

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
    this.qrKey =qrKey;
  }

  /**
   * Course and teacher fields are kept as raw strings, and myEnlistedStatus is an int code that is
   * not decoded here.
   */
  public static class JsonBean {

    private String introducation;
    private String mainTitle;
    private String suggestion;
    private String subTitle;
    private String teacherAvatar;
    private String teacherIntroduction;
    private String teacherUserName;
    private int myEnlistedStatus;
    /**
     * id is an int here, whereas the course entries in LearnMain use String ids, so passing an id
     * between them needs a conversion.
     */
    private int id;
    private String targetPopulation;
    private String knowledgePoint;

    public String getIntroducation() {
      return introducation;
    }

    public void setIntroducation(String introducation) {
      this.introducation = introducation;
    }

    public String getSubTitle() {
      return subTitle;
    }

    public void setSubTitle(String subTitle) {
      this.subTitle = subTitle;
    }

    public String getTeacherUserName() {
      return teacherUserName;
    }

    public void setTeacherUserName(String teacherUserName) {
      this.teacherUserName = teacherUserName;
    }

    public String getMainTitle() {
      return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
      this.mainTitle = mainTitle;
    }

    public String getSuggestion() {
      return suggestion;
    }

    public void setSuggestion(String suggestion) {
      this.suggestion = suggestion;
    }

    public String getTeacherIntroduction() {
      return teacherIntroduction;
    }

    public void setTeacherIntroduction(String teacherIntroduction) {
      this.teacherIntroduction = teacherIntroduction;
    }

    public int getMyEnlistedStatus() {
      return myEnlistedStatus;
    }

    public void setMyEnlistedStatus(int myEnlistedStatus) {
      this.myEnlistedStatus = myEnlistedStatus;
    }

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public String getTargetPopulation() {
      return targetPopulation;
    }

    public void setTargetPopulation(String targetPopulation) {
      this.targetPopulation = targetPopulation;
    }

    public String getTeacherAvatar() {
      return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
      this.teacherAvatar = teacherAvatar;
    }

    public String getKnowledgePoint() {
      return knowledgePoint;
    }

    public void setKnowledgePoint(String knowledgePoint) {
      this.knowledgePoint = knowledgePoint;
    }
  }
}
