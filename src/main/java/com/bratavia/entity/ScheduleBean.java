/*
 * Describes one schedule entry: an id, a title, a time and an address as strings, plus five
 * boolean flags. All flags start false and change only through their setters. The class does not
 * tie the flags to one another, so any combination can be set.
 */
package com.bratavia.entity;

public class ScheduleBean {
    private int id;
    private String title;
    private String time;
    private String address;
    /**
     * headLine and footLine are independent booleans; nothing here sets them for the first or last
     * entry.
     */
    private boolean headLine;
    private boolean footLine;
    private boolean lock;
    /**
     * The fields paly and san are used as named, with the boolean getters isPaly and isSan.
     */
    private boolean paly;
    private boolean san;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isHeadLine() {
        return headLine;
    }

    public void setHeadLine(boolean headLine) {
        this.headLine = headLine;
    }

    public boolean isFootLine() {
        return footLine;
    }

    public void setFootLine(boolean footLine) {
        this.footLine = footLine;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isPaly() {
        return paly;
    }

    public void setPaly(boolean paly) {
        this.paly = paly;
    }

    public boolean isSan() {
        return san;
    }

    public void setSan(boolean san) {
        this.san = san;
    }
}
