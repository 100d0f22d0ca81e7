/*
 * Holds one list item in flat form. It has its own id and an articleId, a type code, a main title
 * and an image url. The course type is held as both an id and a name, alongside view and comment
 * counts and timeLenMin. All fields are plain values with getters and setters and no checks.
 */
package com.bratavia.entity;

public class SmallCalssBean {
    private int id;
    /**
     * A second id beside id; the two are independent fields and are not kept equal.
     */
    private int articleId;
    private int type;
    private String mainTitle;
    private String imageUrl;
    /**
     * courseTypeId and courseTypeName are set separately, so they can disagree if only one is
     * updated.
     */
    private int courseTypeId;
    private String courseTypeName;
    /**
     * Counts are ints, so each holds at most 2147483647 and defaults to 0.
     */
    private int viewCount;
    private int commentCount;
    private int timeLenMin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCourseTypeId() {
        return courseTypeId;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTimeLenMin() {
        return timeLenMin;
    }

    public void setTimeLenMin(int timeLenMin) {
        this.timeLenMin = timeLenMin;
    }
}
