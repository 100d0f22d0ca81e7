/*
 * Holds eight user and post fields copied from a DymicBean and flattens them into an Android
 * Parcel so they can be passed between components. writeToParcel and the Parcel constructor must
 * agree field by field, and CREATOR ties the constructor into the Parcelable protocol. Build an
 * instance either with getForwardContentFromDymicBean or with the empty constructor followed by
 * setters.
 */
package com.bratavia.modle;

import android.os.Parcel;
import android.os.Parcelable;
import com.bratavia.ui.DymicBean;

public class ForwardContent implements Parcelable {
    private int userId;
    private int userType;
    private String userImage;
    private String userName;
    private String userCompany;
    private String userTitle;
    /**
     * time holds the DymicBean createTime string as it is, with no parsing or formatting.
     */
    private String time;
    private String content;

    /**
     * Copies eight fields from dymicBean: userImage comes from getUserAvatar and time from
     * getCreateTime, and the other six names match. dymicBean must be non-null because its getters
     * are called directly. Its counts, image list and dynamic* fields are not copied.
     */
    public static ForwardContent getForwardContentFromDymicBean(DymicBean dymicBean) {
        ForwardContent forwardContent = new ForwardContent();
        forwardContent.setUserId(dymicBean.getUserId());
        forwardContent.setUserType(dymicBean.getUserType());
        forwardContent.setUserImage(dymicBean.getUserAvatar());
        forwardContent.setUserName(dymicBean.getUserName());
        forwardContent.setUserCompany(dymicBean.getUserCompany());
        forwardContent.setUserTitle(dymicBean.getUserTitle());
        forwardContent.setTime(dymicBean.getCreateTime());
        forwardContent.setContent(dymicBean.getContent());
        return forwardContent;
    }

    /**
     * Used by the factory method; all six strings start null and both ints start at 0 until the
     * setters run.
     */
    public ForwardContent() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format: two ints, then six strings. The Parcel constructor must
        // read in exactly this order. Swapping two writes of the same type would put, for example,
        // the user name into userImage without any error.
        dest.writeInt(this.userId);
        dest.writeInt(this.userType);
        dest.writeString(this.userImage);
        dest.writeString(this.userName);
        dest.writeString(this.userCompany);
        dest.writeString(this.userTitle);
        dest.writeString(this.time);
        dest.writeString(this.content);
    }

    /**
     * Protected, so only CREATOR and subclasses rebuild from a Parcel. readString gives back null
     * wherever writeString was given null, so null fields survive the round trip.
     */
    protected ForwardContent(Parcel in) {
        this.userId = in.readInt();
        this.userType = in.readInt();
        this.userImage = in.readString();
        this.userName = in.readString();
        this.userCompany = in.readString();
        this.userTitle = in.readString();
        this.time = in.readString();
        this.content = in.readString();
    }

    /**
     * Android looks up this static field by name when it unparcels the class; reading a
     * ForwardContent from a Parcel fails without it.
     */
    public static final Creator<ForwardContent> CREATOR = new Creator<ForwardContent>() {
        @Override
        public ForwardContent createFromParcel(Parcel source) {
            return new ForwardContent(source);
        }

        @Override
        public ForwardContent[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ForwardContent[size];
        }
    };
}
