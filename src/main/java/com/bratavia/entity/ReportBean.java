/*
 * Carries a report on one item: a type code, the item's id and a reason text. It implements
 * Android's Parcelable so it can be passed inside a Parcel. writeToParcel and the Parcel
 * constructor must stay in step, with both handling type, then typeID, then reason.
 */
package com.bratavia.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportBean implements Parcelable {
    private int type;
    private int typeID;
    private String reason;

    public ReportBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here fixes the parcel layout. A new field must be added at the same position
     * here and in the Parcel constructor, or later reads shift onto the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.typeID);
        dest.writeString(this.reason);
    }

    protected ReportBean(Parcel in) {
        this.type = in.readInt();
        this.typeID = in.readInt();
        this.reason = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel; newArray returns an array
     * filled with null.
     */
    public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel source) {
            return new ReportBean(source);
        }

        @Override
        public ReportBean[] newArray(int size) {
            return new ReportBean[size];
        }
    };
}
