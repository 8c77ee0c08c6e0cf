/*
 * Holds the name and phone number of the person delivering an order and parcels them as two
 * strings. It does not extend Base, so it carries no id, uuid or creater.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The person delivering an order.
 */
public class DeliveryMan implements Parcelable {
    private String real_name;
    private String phone_number;

    public DeliveryMan() {
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.real_name);
        // Name first, then phone; the Parcel constructor reads in the same order, so swapping one
        // side would swap the two values.
        dest.writeString(this.phone_number);
    }

    protected DeliveryMan(Parcel in) {
        this.real_name = in.readString();
        this.phone_number = in.readString();
    }

    public static final Creator<DeliveryMan> CREATOR = new Creator<DeliveryMan>() {
        public DeliveryMan createFromParcel(Parcel source) {
            return new DeliveryMan(source);
        }

        public DeliveryMan[] newArray(int size) {
            return new DeliveryMan[size];
        }
    };
}
