/*
 * Plain data holder for one group member entry, with no logic beyond accessors that each read or
 * write a single field.
 */
package com.bratavia.entity.im;

/**
 * A group member in the members-and-roles list (app/group/users): role id (1 leader, 2 deputy,
 * 3 member) and the role's name, by which the list is grouped.
 */
public class GroupManagerUser {

    /**
     * Reads 0 when never set.
     */
    private int userId;
    /**
     * Plain int with no range check, so a value outside the documented ones is stored unchanged;
     * userRole is kept separately, so the two fields can disagree.
     */
    private int userRoleid;
    private String userRole;
    /**
     * Each String field reads null when unset, so display code must check realName, company, title
     * and avatar before use.
     */
    private String realName;
    private String company;
    private String title;
    private String avatar;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserRoleid() {
        return userRoleid;
    }

    public void setUserRoleid(int userRoleid) {
        this.userRoleid = userRoleid;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
