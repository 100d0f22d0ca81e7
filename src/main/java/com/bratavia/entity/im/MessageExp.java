/*
 * Moves the message expansion data in two forms. As JSON text it goes through the static
 * getMessageExp and getJson, which both delegate to DvGsonUtil's shared instance. As an Android
 * Parcel it goes through writeToParcel and CREATOR. The six string fields are fixed by the public
 * constructor and have no setters, while type changes only through setType.
 */
package com.bratavia.entity.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.dv.Utils.DvGsonUtil;

/**
 * The "message_expand" attribute of a chat message: sender (f*) and receiver (t*) avatar, name and
 * id (for a group message the receiver is the group), and the kind of message (type: 1 resource,
 * 2 group activity, 3 group notice, 4 card, 0 plain).
 */
public class MessageExp implements Parcelable {

    private String fa;
    private String fn;
    private String fid;
    private String ta;
    private String tn;
    private String tid;
    private int type;

    /**
     * type is not a parameter, so it stays 0 until setType is called.
     */
    public MessageExp(String fa, String fn, String fid, String ta, String tn, String tid) {
        this.fa = fa;
        this.fn = fn;
        this.fid = fid;
        this.ta = ta;
        this.tn = tn;
        this.tid = tid;
    }

    /**
     * Reads in the same order writeToParcel writes, six strings and then type; changing one side
     * alone shifts every later value.
     */
    protected MessageExp(Parcel in) {
        fa = in.readString();
        fn = in.readString();
        fid = in.readString();
        ta = in.readString();
        tn = in.readString();
        tid = in.readString();
        type = in.readInt();
    }

    public String getFa() {
        return fa;
    }

    public String getFn() {
        return fn;
    }

    public String getFid() {
        return fid;
    }

    public String getTa() {
        return ta;
    }

    public String getTn() {
        return tn;
    }

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static MessageExp getMessageExp(String json) {
        return DvGsonUtil.getInstance().getEntity(MessageExp.class, json);
    }

    public static String getJson(MessageExp messageExp) {
        return DvGsonUtil.getInstance().toString(messageExp);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fa);
        dest.writeString(fn);
        dest.writeString(fid);
        dest.writeString(ta);
        dest.writeString(tn);
        dest.writeString(tid);
        dest.writeInt(type);
    }

    /**
     * The Parcelable framework looks this field up to rebuild instances, and it routes to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<MessageExp> CREATOR = new Parcelable.Creator<MessageExp>() {
        @Override
        public MessageExp createFromParcel(Parcel source) {
            return new MessageExp(source);
        }

        @Override
        public MessageExp[] newArray(int size) {
            return new MessageExp[size];
        }
    };
}
