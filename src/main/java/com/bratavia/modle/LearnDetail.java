/*
 * Plain data holder for id, name, showOrder, type and courseCount, created either empty or with
 * the first four fields set.
 */
package com.bratavia.modle;

public class LearnDetail {
    private int id;
    private String name;
    private int showOrder;
    private int type;
    /**
     * courseCount is kept as a String rather than a number, so nothing here counts or sorts with
     * it.
     */
    private String courseCount;

    public LearnDetail() {
    }

    /**
     * Leaves courseCount null; set it later with setCourseCount if it is needed.
     */
    public LearnDetail(int id, String name, int showOrder, int type) {
        this.id = id;
        this.name = name;
        this.showOrder = showOrder;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }
}
