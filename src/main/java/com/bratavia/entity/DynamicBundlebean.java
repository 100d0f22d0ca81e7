/*
 * Bundles four int page parameters and a hotDymic flag so they can pass through an Android Parcel.
 * writeToParcel writes filter, typeid, order and type, then the flag as one byte. The protected
 * Parcel constructor reads them back in that same order, and CREATOR calls that constructor to
 * rebuild instances.
 */
package com.bratavia.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @function   用户当前页面的一些参数
 */
public class DynamicBundlebean implements Parcelable {
    /**
    分类的id
     */
    private int filter;
    /**
     * 我的我赞的我评论的
     */
    private  int typeid;
    /**
     * 排序
     */
    private int order;
    /**
     * 动态的类型 我的所有动态和昙的动态
     */
    private int type;
/**
 * 是否是我的热
 */
   private   boolean hotDymic=false;

    /**
     * The no-arg constructor leaves the ints at 0 and hotDymic false, for callers that fill the
     * fields with setters.
     */
    public DynamicBundlebean() {

    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHotDymic() {
        return hotDymic;
    }

    public void setHotDymic(boolean hotDymic) {
        this.hotDymic = hotDymic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order must match the Parcel constructor exactly. Adding a field means adding a
     * write and a read at the same position; otherwise later values are read into the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.filter);
        dest.writeInt(this.typeid);
        dest.writeInt(this.order);
        dest.writeInt(this.type);
        dest.writeByte(this.hotDymic ? (byte) 1 : (byte) 0);
    }

    protected DynamicBundlebean(Parcel in) {
        this.filter = in.readInt();
        this.typeid = in.readInt();
        this.order = in.readInt();
        this.type = in.readInt();
        this.hotDymic = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DynamicBundlebean> CREATOR = new Parcelable.Creator<DynamicBundlebean>() {
        @Override
        public DynamicBundlebean createFromParcel(Parcel source) {
            return new DynamicBundlebean(source);
        }

        @Override
        public DynamicBundlebean[] newArray(int size) {
            return new DynamicBundlebean[size];
        }
    };
}
