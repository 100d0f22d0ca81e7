/*
 * Holds three strings, a time, an isSchle flag and a schleId, and moves them through an Android
 * Parcel. writeToParcel and the protected Parcel constructor handle the six fields in the same
 * order, and CREATOR calls that constructor to rebuild the object.
 */
package com.bratavia.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @function 问卷提交
 */
public class ExamFinshBean implements Parcelable {

    private String answers;
    private String courseId;
    private String answer;//评测问卷id
    private int time;
    /**
     * isSchle and schleId are both kept and parcelled even when the flag is false; nothing here
     * ties schleId to the flag.
     */
    private boolean isSchle;
    private int schleId;

    public boolean isSchle() {
        return isSchle;
    }

    public void setSchle(boolean schle) {
        isSchle = schle;
    }

    public int getSchleId() {
        return schleId;
    }

    public void setSchleId(int schleId) {
        this.schleId = schleId;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public ExamFinshBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString, which also carries null, so a null answer comes back as
     * null. The boolean is written as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.answers);
        dest.writeString(this.courseId);
        dest.writeString(this.answer);
        dest.writeInt(this.time);
        dest.writeByte(this.isSchle ? (byte) 1 : (byte) 0);
        dest.writeInt(this.schleId);
    }

    protected ExamFinshBean(Parcel in) {
        this.answers = in.readString();
        this.courseId = in.readString();
        this.answer = in.readString();
        this.time = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isSchle = in.readByte() != 0;
        this.schleId = in.readInt();
    }

    public static final Parcelable.Creator<ExamFinshBean> CREATOR = new Parcelable.Creator<ExamFinshBean>() {
        @Override
        public ExamFinshBean createFromParcel(Parcel source) {
            return new ExamFinshBean(source);
        }

        @Override
        public ExamFinshBean[] newArray(int size) {
            return new ExamFinshBean[size];
        }
    };
}
