/*
 * Mutable holder of one cover item: two ints, type and typeid, plus a title and an image string,
 * each with a plain accessor. FindNewBean keeps a list of these.
 */
package com.bratavia.entity;

public class CoversBean {
    private int type;
    private int typeid;
    private String title;
    private String image;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
