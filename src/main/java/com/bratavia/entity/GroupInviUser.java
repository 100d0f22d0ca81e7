/*
 * Carries one user row: an id, display strings, an int type, a count of shared friends, a
 * same-group flag and an int apply status. The accessors only copy values in and out. Any sorting
 * by firstLetter or filtering by sameGroup happens outside this class.
 */
package com.bratavia.entity;

public class GroupInviUser {
    private int id;
    /**
     * Stored as given, with no check that it is one character or that it matches the first letter
     * of name.
     */
    private String firstLetter;
    private String name;
    private String avatar;
    private String company;
    private String title;
    private int type;
    /**
     * A plain count, independent of any list of the shared friends themselves.
     */
    private int sameFriends;
    private boolean sameGroup;
    private int applyStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSameFriends() {
        return sameFriends;
    }

    public void setSameFriends(int sameFriends) {
        this.sameFriends = sameFriends;
    }

    public boolean isSameGroup() {
        return sameGroup;
    }

    public void setSameGroup(boolean sameGroup) {
        this.sameGroup = sameGroup;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
