/*
 * Holds a payment choice's name on top of Base's fields and parcels it; the name is what the
 * order-submit screen shows for the chosen payment.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment choice offered when an order is submitted; its id is sent as "payment".
 */
public class OrderPayment extends Base implements Parcelable {
    private String name;

    public OrderPayment() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after Base's fields and read after super(in), so the name is always the last
        // value.
        dest.writeString(this.name);
    }

    protected OrderPayment(Parcel in) {
        super(in);
        this.name = in.readString();
    }

    public static final Creator<OrderPayment> CREATOR = new Creator<OrderPayment>() {
        public OrderPayment createFromParcel(Parcel source) {
            return new OrderPayment(source);
        }

        public OrderPayment[] newArray(int size) {
            return new OrderPayment[size];
        }
    };
}
