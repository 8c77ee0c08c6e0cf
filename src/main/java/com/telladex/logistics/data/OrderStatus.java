/*
 * Holds one progress step of an order, its status value, description and canceled flag, and
 * parcels them in that order. It does not extend Base, so a step has no id of its own.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of an order's progress: a current_status value with its description.
 */
public class OrderStatus implements Parcelable {
    private String status;
    private String description;
    private boolean is_canceled;

    public OrderStatus() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCanceled() {
        return is_canceled;
    }

    public void setIs_canceled(boolean is_canceled) {
        this.is_canceled = is_canceled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.description);
        // The canceled flag is one byte, 1 or 0, written last; the Parcel constructor reads it
        // last and treats non-zero as true.
        dest.writeByte(this.is_canceled ? (byte) 1 : (byte) 0);
    }

    protected OrderStatus(Parcel in) {
        // Must read status, description and flag in the order writeToParcel wrote them, or the two
        // strings would swap.
        this.status = in.readString();
        this.description = in.readString();
        this.is_canceled = in.readByte() != 0;
    }

    public static final Creator<OrderStatus> CREATOR = new Creator<OrderStatus>() {
        public OrderStatus createFromParcel(Parcel source) {
            return new OrderStatus(source);
        }

        public OrderStatus[] newArray(int size) {
            return new OrderStatus[size];
        }
    };
}
