/*
 * Records one entry that links a group, an applicant and an inviter, with an int type, an int
 * status and a free-text message. It is a plain data holder: the accessors store and return values
 * unchanged. Nothing enforces which of applyId or inviteId is filled for a given type.
 */
package com.bratavia.entity;

public class GroupInvites {
    /**
     * Every id field is a primitive int, so a missing id reads as 0 rather than null. Code that
     * branches on whether an applicant or inviter is present can only tell by comparing with 0.
     */
    private int id;
    private int type;
    private int status;
    private int groupId;
    /**
     * The group name, avatar and description are values carried alongside groupId. Nothing here
     * keeps them in sync with a GroupInfo for the same id.
     */
    private String groupName;
    private String groupAvatar;
    private String groupDescription;
    private int applyId;
    private String applyName;
    private int inviteId;
    private String inviteName;
    private String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public int getInviteId() {
        return inviteId;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
