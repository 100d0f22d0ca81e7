/*
 * A flat holder for one notification row: who acted (userId, name, avatar), when (formatTime), and
 * which dynamic it points at (dynamicId plus its content). It has no nested types and no logic;
 * ints start at 0 and strings at null.
 */
package com.bratavia.entity;

public class OilNotify {
    private int userId;
    private String avatar;
    private String name;
    /**
     * Held as ready-made text; nothing here parses or reformats it.
     */
    private String formatTime;
    /**
     * dynamicId and dynamicContent are set independently, so nothing ensures that the content
     * matches the id.
     */
    private int dynamicId;
    private String dynamicContent;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }
}
