package com.bratavia.entity.im;

/**
 * A group member shown by avatar on a group's page (an item of the group's "displayGUsers").
 */
public class DisplayGUser {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
