/*
 * Carries an organizer's id, name, description, cover image, and activity and course counts in a
 * form Android can flatten into a Parcel, for example to put in an Intent extra. writeToParcel
 * writes the six fields in a fixed order, and the protected Parcel constructor reads them back in
 * that same order. CREATOR is the entry point Android calls to rebuild instances. The public
 * no-argument constructor serves code that fills the fields through setters instead.
 */
package com.bratavia.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrganizersIntentBean implements Parcelable {
    private int id;
    private String name;
    private String desc;
    private String coverImage;
    private int activity;
    private int course;

    /**
     * Leaves every field at its default, 0 or null, until the setters are called.
     */
    public OrganizersIntentBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that no special objects, such as file descriptors, are included in
        // the flattened data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. If a new
        // field were inserted in only one of them, the later reads would shift, and a string slot
        // could be read as an int.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.coverImage);
        dest.writeInt(this.activity);
        dest.writeInt(this.course);
    }

    protected OrganizersIntentBean(Parcel in) {
        this.id = in.readInt();
        // readString returns null when null was written, so a null name or desc survives the round
        // trip.
        this.name = in.readString();
        this.desc = in.readString();
        this.coverImage = in.readString();
        this.activity = in.readInt();
        this.course = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR, so it must stay public, static and final
     * under that name.
     */
    public static final Creator<OrganizersIntentBean> CREATOR = new Creator<OrganizersIntentBean>() {
        @Override
        public OrganizersIntentBean createFromParcel(Parcel source) {
            return new OrganizersIntentBean(source);
        }

        @Override
        public OrganizersIntentBean[] newArray(int size) {
            // Returns an array of nulls with the requested length; Android fills it as it
            // unparcels elements.
            return new OrganizersIntentBean[size];
        }
    };
}
