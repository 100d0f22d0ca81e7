/*
 * Data holder for one recommended learning item: titles, descriptive text, teacher details,
 * classification ids, a difficulty level, a suggested duration and timestamps, all exposed through
 * plain getters and setters. No method checks or converts its input, so the ranges noted on the
 * fields are conventions the callers must keep.
 */
package com.bratavia.entity;

public class RecommendList {
    /**
     * Stored as a long, as is updateTime; this class does not fix the unit.
     */
    private long createTime;//创建时间
    private String description;//描述
    private int id;//主键ID
    private int level;//难度等级，1、2、3、4、5
    private String mainTitle;//主标题
    /**
     * objectiveId, orientationId and stageId are plain ints that stay 0 until set, so 0 cannot
     * tell an unset id from a real id of 0.
     */
    private int objectiveId;//目标ID
    private int orientationId;//方向ID
    private String scope;//适合范围
    /**
     * Ordering is left to callers; nothing here sorts by this value or keeps it unique.
     */
    private int showOrder;//列表显示顺序
    private int stageId;//阶段ID
    private String subTitle;//副标题
    private String suggestion;//建议
    private String targetPopulation;//目标人群
    private String teacherIntruduction;//老师介绍
    private int teacherUserId;//老师用户ID
    private String teacherUserName;//老师名字
    private int timeLenMin;//建议学习时长（分钟），大于0才有效
    private long updateTime;//更新时间

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    /**
     * Returns the raw value, so a caller must treat 0 or a negative number as no suggested
     * duration, for example skipping display when this returns 0.
     */
    public int getTimeLenMin() {
        return timeLenMin;
    }

    public void setTimeLenMin(int timeLenMin) {
        this.timeLenMin = timeLenMin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Accepts any int; a value outside 1 to 5 is stored unchanged, so range checks belong to the
     * caller.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public int getObjectiveId() {
        return objectiveId;
    }

    public void setObjectiveId(int objectiveId) {
        this.objectiveId = objectiveId;
    }

    public int getOrientationId() {
        return orientationId;
    }

    public void setOrientationId(int orientationId) {
        this.orientationId = orientationId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getTargetPopulation() {
        return targetPopulation;
    }

    public void setTargetPopulation(String targetPopulation) {
        this.targetPopulation = targetPopulation;
    }

    public String getTeacherIntruduction() {
        return teacherIntruduction;
    }

    public void setTeacherIntruduction(String teacherIntruduction) {
        this.teacherIntruduction = teacherIntruduction;
    }

    /**
     * The teacher is described by both teacherUserId and teacherUserName; the setters update them
     * independently, so changing one leaves the other as it was.
     */
    public int getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherUserId(int teacherUserId) {
        this.teacherUserId = teacherUserId;
    }

    public String getTeacherUserName() {
        return teacherUserName;
    }

    public void setTeacherUserName(String teacherUserName) {
        this.teacherUserName = teacherUserName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
