/*
 * Holds an int t and a String k and carries them through an Android Parcel, writing the int and
 * then the String and reading them back in that order.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class QRData implements Parcelable {

    private int t;
    private String k;

    public QRData() {
    }

    /**
     * Sets both fields at once; the no-argument constructor leaves t at 0 and k null.
     */
    public QRData(int t, String k) {
        this.t = t;
        this.k = k;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.t);
        dest.writeString(this.k);
    }

    protected QRData(Parcel in) {
        // Must read the int before the String to match writeToParcel.
        this.t = in.readInt();
        this.k = in.readString();
    }

    public static final Parcelable.Creator<QRData> CREATOR = new Parcelable.Creator<QRData>() {
        @Override
        public QRData createFromParcel(Parcel source) {
            return new QRData(source);
        }

        @Override
        public QRData[] newArray(int size) {
            return new QRData[size];
        }
    };
}
