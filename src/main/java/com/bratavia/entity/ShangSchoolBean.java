/*
 * Holds one link item: an id, a title, a url and an int imageResId, each set and read through
 * plain accessors.
 */
package com.bratavia.entity;

public class ShangSchoolBean {
    private int id;
    private String title;
    private String url;
    /**
     * An int handle rather than an image url; it reads 0 when unset.
     */
    private int imageResId;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
