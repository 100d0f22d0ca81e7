/*
 * Holds an int type and four strings, and implements Android's Parcelable so it can be flattened
 * into a Parcel and rebuilt. writeToParcel writes the fields in one fixed order, and the protected
 * Parcel constructor reads them back in that same order. CREATOR connects that constructor to the
 * Parcelable machinery, and newArray returns an array of the requested size filled with nulls.
 */
package com.bratavia.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceInfoBean implements Parcelable {
    private int type;
    private String name;
    private String phone;
    private String address;
    private String companyName;

    public InvoiceInfoBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the read order in InvoiceInfoBean(Parcel).
        // Adding, removing or reordering a field on one side only shifts every later value and
        // rebuilds the object with wrong data.
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.companyName);
    }

    protected InvoiceInfoBean(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.companyName = in.readString();
    }

    public static final Creator<InvoiceInfoBean> CREATOR = new Creator<InvoiceInfoBean>() {
        @Override
        public InvoiceInfoBean createFromParcel(Parcel source) {
            return new InvoiceInfoBean(source);
        }

        @Override
        public InvoiceInfoBean[] newArray(int size) {
            return new InvoiceInfoBean[size];
        }
    };
}
