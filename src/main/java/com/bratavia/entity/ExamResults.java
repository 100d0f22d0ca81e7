/*
 * Holds the result of one finished paper together with a page of course dynamics, and carries both
 * across Android component boundaries as Parcelables. The outer object writes its two parts with
 * writeParcelable and reads them back in the same order. Each part's CREATOR rebuilds it through
 * its protected Parcel constructor. Each nested class follows the same write-then-read contract
 * for its own fields, so the order of the writeToParcel calls fixes the byte layout.
 */
package com.bratavia.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExamResults implements Parcelable {
  /**
   * Either part may be null; writeParcelable records a null marker and readParcelable returns null
   * for it, so a partly filled result survives the round trip.
   */
  private ResultDynamics resultDynamics;
  private PaperResult paperResult;

  public ResultDynamics getResultDynamics() {
    return resultDynamics;
  }

  public void setResultDynamics(ResultDynamics resultDynamics) {
    this.resultDynamics = resultDynamics;
  }

  public PaperResult getPaperResult() {
    return paperResult;
  }

  public void setPaperResult(PaperResult paperResult) {
    this.paperResult = paperResult;
  }

  /**
   * Zero means the parcel carries no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The Parcel constructor must read these two in this same order; swapping either side would
    // hand the dynamics bytes to the paper result reader.
    dest.writeParcelable(this.resultDynamics, flags);
    dest.writeParcelable(this.paperResult, flags);
  }

  /**
   * No-argument constructor for building an instance by hand and then filling it through the
   * setters.
   */
  public ExamResults() {
  }

  protected ExamResults(Parcel in) {
    // Each nested value is read with its own class's loader so the platform can resolve the class
    // name that writeParcelable stored.
    this.resultDynamics = in.readParcelable(ResultDynamics.class.getClassLoader());
    this.paperResult = in.readParcelable(PaperResult.class.getClassLoader());
  }

  /**
   * The framework looks up this static field to rebuild instances from a parcel, so it must stay
   * public, static and named CREATOR.
   */
  public static final Parcelable.Creator<ExamResults> CREATOR = new Parcelable.Creator<ExamResults>() {
    @Override public ExamResults createFromParcel(Parcel source) {
      return new ExamResults(source);
    }

    @Override public ExamResults[] newArray(int size) {
      return new ExamResults[size];
    }
  };

  public static class PaperResult implements Parcelable {
    private String courseId;
    private String curriculumId;
    private String paperId;
    private int score;
    private int finishedQuestions;
    private int timeLenMin;
    private int rightQuestions;
    private int wrongQuestions;
    private boolean dynamicPostable;

    public String getCourseId() {
      return courseId;
    }

    public void setCourseId(String courseId) {
      this.courseId = courseId;
    }

    public String getCurriculumId() {
      return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
      this.curriculumId = curriculumId;
    }

    public String getPaperId() {
      return paperId;
    }

    public void setPaperId(String paperId) {
      this.paperId = paperId;
    }

    public int getScore() {
      return score;
    }

    public void setScore(int score) {
      this.score = score;
    }

    public int getFinishedQuestions() {
      return finishedQuestions;
    }

    public void setFinishedQuestions(int finishedQuestions) {
      this.finishedQuestions = finishedQuestions;
    }

    public int getTimeLenMin() {
      return timeLenMin;
    }

    public void setTimeLenMin(int timeLenMin) {
      this.timeLenMin = timeLenMin;
    }

    public int getRightQuestions() {
      return rightQuestions;
    }

    public void setRightQuestions(int rightQuestions) {
      this.rightQuestions = rightQuestions;
    }

    public int getWrongQuestions() {
      return wrongQuestions;
    }

    public void setWrongQuestions(int wrongQuestions) {
      this.wrongQuestions = wrongQuestions;
    }

    public boolean isDynamicPostable() {
      return dynamicPostable;
    }

    public void setDynamicPostable(boolean dynamicPostable) {
      this.dynamicPostable = dynamicPostable;
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      // Field order here is the wire format: three strings, five ints, then one byte, and the
      // Parcel constructor reads them back in exactly this sequence. A new field has to be added
      // at the same position on both sides.
      dest.writeString(this.courseId);
      dest.writeString(this.curriculumId);
      dest.writeString(this.paperId);
      dest.writeInt(this.score);
      dest.writeInt(this.finishedQuestions);
      dest.writeInt(this.timeLenMin);
      dest.writeInt(this.rightQuestions);
      dest.writeInt(this.wrongQuestions);
      // The flag travels as one byte, 1 for true and 0 for false.
      dest.writeByte(this.dynamicPostable ? (byte) 1 : (byte) 0);
    }

    public PaperResult() {
    }

    protected PaperResult(Parcel in) {
      this.courseId = in.readString();
      this.curriculumId = in.readString();
      this.paperId = in.readString();
      this.score = in.readInt();
      this.finishedQuestions = in.readInt();
      this.timeLenMin = in.readInt();
      this.rightQuestions = in.readInt();
      this.wrongQuestions = in.readInt();
      // Any non-zero byte reads as true, so the 1 written above maps back to true.
      this.dynamicPostable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PaperResult> CREATOR =
        new Parcelable.Creator<PaperResult>() {
          @Override public PaperResult createFromParcel(Parcel source) {
            return new PaperResult(source);
          }

          @Override public PaperResult[] newArray(int size) {
            return new PaperResult[size];
          }
        };
  }

  public static class ResultDynamics implements Parcelable {
    private int rows;
    private ArrayList<CourseDynamic> datas;

    public int getRows() {
      return rows;
    }

    public void setRows(int rows) {
      this.rows = rows;
    }

    public ArrayList<CourseDynamic> getDatas() {
      return datas;
    }

    public void setDatas(ArrayList<CourseDynamic> datas) {
      this.datas = datas;
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      // writeList stores the element count and then each element through the parcel's generic
      // value writer, so each CourseDynamic must be a type Parcel can write.
      dest.writeInt(this.rows);
      dest.writeList(this.datas);
    }

    public ResultDynamics() {
    }

    protected ResultDynamics(Parcel in) {
      this.rows = in.readInt();
      // A fresh list is created before readList fills it, so after unparceling datas is a list
      // object even when the sender held none.
      this.datas = new ArrayList<CourseDynamic>();
      in.readList(this.datas, CourseDynamic.class.getClassLoader());
    }

    public static final Parcelable.Creator<ResultDynamics> CREATOR =
        new Parcelable.Creator<ResultDynamics>() {
          @Override public ResultDynamics createFromParcel(Parcel source) {
            return new ResultDynamics(source);
          }

          @Override public ResultDynamics[] newArray(int size) {
            return new ResultDynamics[size];
          }
        };
  }
}
