/*
 * Parcelable holder for four string extras of a chat conversation, top, ta, tn and tid. It can be
 * passed between Android components or converted to and from JSON through the shared DvGsonUtil
 * instance. The parcel holds the values by position with no names, so writing and reading must
 * list the fields in the same order.
 */
package com.bratavia.entity.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.dv.Utils.DvGsonUtil;

public class EMConversationExt implements Parcelable {

    /**
     * Defaults to the string "0", but both constructors overwrite it, so a null passed in replaces
     * the default.
     */
    private String top = "0";
    private String ta;
    private String tn;
    private String tid;

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field means changing
     * both, or values shift into the wrong fields.
     */
    protected EMConversationExt(Parcel in) {
        top = in.readString();
        ta = in.readString();
        tn = in.readString();
        tid = in.readString();
    }

    public EMConversationExt(String top, String ta, String tn, String tid) {
        this.top = top;
        this.ta = ta;
        this.tn = tn;
        this.tid = tid;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getTa() {
        return ta;
    }

    public void setTa(String ta) {
        this.ta = ta;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public static EMConversationExt getEMConversationExt(String json) {
        return DvGsonUtil.getInstance().getEntity(EMConversationExt.class, json);
    }

    public static String getJson(EMConversationExt messageExp) {
        return DvGsonUtil.getInstance().toString(messageExp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(top);
        dest.writeString(ta);
        dest.writeString(tn);
        dest.writeString(tid);
    }

    /**
     * Android uses this creator to rebuild single instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<EMConversationExt> CREATOR = new Parcelable.Creator<EMConversationExt>() {
        @Override
        public EMConversationExt createFromParcel(Parcel source) {
            return new EMConversationExt(source);
        }

        @Override
        public EMConversationExt[] newArray(int size) {
            return new EMConversationExt[size];
        }
    };

    @Override
    public String toString() {
        return "EMConversationExt{" +
                "top='" + top + '\'' +
                ", ta='" + ta + '\'' +
                ", tn='" + tn + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }
}
