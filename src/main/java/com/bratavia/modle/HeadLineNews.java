/*
 * Plain data holder with a count, a content string and a long time, each exposed by a getter and a
 * setter with no conversion or checks.
 */
package com.bratavia.modle;

public class HeadLineNews {
    private int count;
    private String content;
    private long time;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
