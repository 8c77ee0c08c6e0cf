/*
 * Holds an online payment type's key and whether it is the default, parcelled as a string and then
 * a byte. It does not extend Base, so it carries no id or uuid.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An online payment type of an order; key is "alipay" or "wechat_pay".
 */
public class OrderPaymentType implements Parcelable {
    private String key;
    private boolean is_default;

    public OrderPaymentType() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        // true is written as 1 and false as 0; the reader counts any non-zero byte as true and
        // reads it after the key, as written.
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
    }

    protected OrderPaymentType(Parcel in) {
        this.key = in.readString();
        this.is_default = in.readByte() != 0;
    }

    public static final Creator<OrderPaymentType> CREATOR = new Creator<OrderPaymentType>() {
        public OrderPaymentType createFromParcel(Parcel source) {
            return new OrderPaymentType(source);
        }

        public OrderPaymentType[] newArray(int size) {
            return new OrderPaymentType[size];
        }
    };
}
