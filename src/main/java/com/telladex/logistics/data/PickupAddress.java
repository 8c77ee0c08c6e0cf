/*
 * Holds the text of a pickup point on top of Base's fields and parcels it, Base first; the
 * order-submit screen shows this detail as the chosen pickup address.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place where an order can be collected.
 */
public class PickupAddress extends Base implements Parcelable {
    private String detail;

    public PickupAddress() {
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The only field of its own, so it is the last value written and is read after super(in).
        dest.writeString(this.detail);
    }

    protected PickupAddress(Parcel in) {
        super(in);
        this.detail = in.readString();
    }

    public static final Creator<PickupAddress> CREATOR = new Creator<PickupAddress>() {
        public PickupAddress createFromParcel(Parcel source) {
            return new PickupAddress(source);
        }

        public PickupAddress[] newArray(int size) {
            return new PickupAddress[size];
        }
    };
}
