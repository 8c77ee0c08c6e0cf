/*
 * Holds a delivery method's name and its delivery flag on top of Base's fields and parcels them in
 * that order. The order-submit screen reads isDelivery to choose between showing the delivery
 * address and the pickup point.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One way an order reaches the user. is_delivery tells delivery to an address from collection at
 * a pickup address.
 */
public class DeliveryMethod extends Base implements Parcelable {
    private String name;
    private boolean is_delivery;

    public DeliveryMethod() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDelivery() {
        return is_delivery;
    }

    public void setIs_delivery(boolean is_delivery) {
        this.is_delivery = is_delivery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        // The flag goes as one byte, 1 for true and 0 for false; the reader takes any non-zero
        // byte as true.
        dest.writeByte(this.is_delivery ? (byte) 1 : (byte) 0);
    }

    protected DeliveryMethod(Parcel in) {
        super(in);
        this.name = in.readString();
        // Read after the name, matching the write order.
        this.is_delivery = in.readByte() != 0;
    }

    public static final Creator<DeliveryMethod> CREATOR = new Creator<DeliveryMethod>() {
        public DeliveryMethod createFromParcel(Parcel source) {
            return new DeliveryMethod(source);
        }

        public DeliveryMethod[] newArray(int size) {
            return new DeliveryMethod[size];
        }
    };
}
