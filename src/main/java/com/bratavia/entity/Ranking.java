/*
 * Holds one row of a ranking: a user's id, avatar string, display name, position and a minute
 * total. Each value is read and written through plain getters and setters with no checks.
 */
package com.bratavia.entity;

public class Ranking {
    private int userId;
    private String avatar;
    private String name;
    /**
     * The rank is stored as given, not worked out from totalMinuts, and nothing here orders rows.
     */
    private int rank;
    /**
     * An unset value reads 0.
     */
    private int totalMinuts;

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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getTotalMinuts() {
        return totalMinuts;
    }

    public void setTotalMinuts(int totalMinuts) {
        this.totalMinuts = totalMinuts;
    }
}
