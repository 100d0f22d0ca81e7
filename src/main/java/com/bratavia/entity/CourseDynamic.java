/*
 * Holds one feed post: author avatar and name, a creation-time string, text content, a single
 * image string and a list of image strings. It has getters and setters only. The time string is
 * not parsed, and the list is kept by reference.
 */
package com.bratavia.entity;

import java.util.List;

public class CourseDynamic {
    private String avatarUri;
    private String userName;
    private String createTime;
    private String content;
    /**
     * Separate from images. Nothing here places this single value in the list or keeps it in step
     * with it.
     */
    private String imageUri;
    private List<String> images;

    public String getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
