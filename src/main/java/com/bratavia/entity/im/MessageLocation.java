/*
 * Holds one map location and moves it between Android components as a Parcel. writeToParcel and
 * the protected constructor must keep the same field order. Latitude and longitude are public
 * fields as well as having getters and setters, so they can change without going through a setter.
 */
package com.bratavia.entity.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on the map: coordinates, address, province and city.
 */
public class MessageLocation implements Parcelable {

    /**
     * Plain doubles with no range check; a caller may store any value, including NaN.
     */
    public double latitude;
    public double longitude;
    private String address;
    private String province;
    private String city;

    public MessageLocation(double latitude, double longitude, String address, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.province = province;
        this.city = city;
    }

    /**
     * Reads two doubles first, then address, province and city as strings; a null written by
     * writeString reads back as null.
     */
    protected MessageLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
        province = in.readString();
        city = in.readString();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(city);
    }

    /**
     * The Parcelable framework looks this field up to rebuild instances; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<MessageLocation> CREATOR = new Parcelable.Creator<MessageLocation>() {
        @Override
        public MessageLocation createFromParcel(Parcel source) {
            return new MessageLocation(source);
        }

        @Override
        public MessageLocation[] newArray(int size) {
            return new MessageLocation[size];
        }
    };
}
