/*
 * Plain mutable record of one group and the current user's place in it: ids, role and player
 * values, timestamps kept as strings, display fields and several counters. It has no logic beyond
 * accessors and a toString for logging, and each setter overwrites its field without checks.
 */
package com.bratavia.entity;

public class Group {
  private String emgid;
  private int groupId;
  private int userRoleid;
  private int userPlayerid;
  /**
   * Times are held as raw strings; no parsing or format check happens here.
   */
  private String createTime;
  private String updateTime;
  private String guName;
  private String userCtrl;
  private String userRole;
  private String userPlayer;
  private String avatar;
  private String name;
  private int code;
  private int count;
  /**
   * Both this flag and isVisible have two accessor pairs, isLeader/setLeader and
   * isIsLeader/setIsLeader, and isVisible/setVisible and isIsVisible/setIsVisible. Both pairs of
   * each flag are bound to the same field, so a value set through one pair is read back through
   * the other.
   */
  private boolean isLeader;
  private boolean isVisible;
  private int groupTypeId;
  private String description;
  private int resCount;
  private int thoughtCount;
  private int actCount;//活动数


  public int getResCount() {
    return resCount;
  }

  public void setResCount(int resCount) {
    this.resCount = resCount;
  }

  public int getThoughtCount() {
    return thoughtCount;
  }

  public void setThoughtCount(int thoughtCount) {
    this.thoughtCount = thoughtCount;
  }

  public int getActCount() {
    return actCount;
  }

  public void setActCount(int actCount) {
    this.actCount = actCount;
  }

  /**
   * Reads the same field as isIsLeader below; either getter reflects whichever of setLeader or
   * setIsLeader ran last.
   */
  public boolean isLeader() {
    return isLeader;
  }

  public void setLeader(boolean leader) {
    isLeader = leader;
  }

  public boolean isVisible() {
    return isVisible;
  }

  public void setVisible(boolean visible) {
    isVisible = visible;
  }

  public String getEmgid() {
    return emgid;
  }

  public void setEmgid(String emgid) {
    this.emgid = emgid;
  }

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public int getUserRoleid() {
    return userRoleid;
  }

  public void setUserRoleid(int userRoleid) {
    this.userRoleid = userRoleid;
  }

  public int getUserPlayerid() {
    return userPlayerid;
  }

  public void setUserPlayerid(int userPlayerid) {
    this.userPlayerid = userPlayerid;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public String getGuName() {
    return guName;
  }

  public void setGuName(String guName) {
    this.guName = guName;
  }

  public String getUserCtrl() {
    return userCtrl;
  }

  public void setUserCtrl(String userCtrl) {
    this.userCtrl = userCtrl;
  }

  public String getUserRole() {
    return userRole;
  }

  public void setUserRole(String userRole) {
    this.userRole = userRole;
  }

  public String getUserPlayer() {
    return userPlayer;
  }

  public void setUserPlayer(String userPlayer) {
    this.userPlayer = userPlayer;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  /**
   * Second accessor pair over the isLeader field, named after the field with its is prefix kept.
   */
  public boolean isIsLeader() {
    return isLeader;
  }

  public void setIsLeader(boolean isLeader) {
    this.isLeader = isLeader;
  }

  public boolean isIsVisible() {
    return isVisible;
  }

  public void setIsVisible(boolean isVisible) {
    this.isVisible = isVisible;
  }

  public int getGroupTypeId() {
    return groupTypeId;
  }

  public void setGroupTypeId(int groupTypeId) {
    this.groupTypeId = groupTypeId;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * The output leaves out emgid, resCount, thoughtCount and actCount. It prints createTime,
   * updateTime, guName and userCtrl without quotes while the other strings are quoted, and a null
   * shows as null in either style.
   */
  @Override public String toString() {
    return "Group{" +
        "groupId=" + groupId +
        ", userRoleid=" + userRoleid +
        ", userPlayerid=" + userPlayerid +
        ", createTime=" + createTime +
        ", updateTime=" + updateTime +
        ", guName=" + guName +
        ", userCtrl=" + userCtrl +
        ", userRole='" + userRole + '\'' +
        ", userPlayer='" + userPlayer + '\'' +
        ", avatar='" + avatar + '\'' +
        ", name='" + name + '\'' +
        ", code=" + code +
        ", count=" + count +
        ", isLeader=" + isLeader +
        ", isVisible=" + isVisible +
        ", groupTypeId=" + groupTypeId +
        ", description='" + description + '\'' +
        '}';
  }
}
