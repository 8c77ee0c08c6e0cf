/*
 * Holds a campus's name on top of Base's shared fields and parcels them, Base first and the name
 * last, reading them back in that same order.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A campus; its uuid filters the building list.
 */
public class Campus extends Base implements Parcelable {
    private String name;

    public Campus() {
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
        // The name is the only field of its own, so it is the last value in the parcel and is read
        // last.
        dest.writeString(this.name);
    }

    protected Campus(Parcel in) {
        super(in);
        this.name = in.readString();
    }

    public static final Creator<Campus> CREATOR = new Creator<Campus>() {
        public Campus createFromParcel(Parcel source) {
            return new Campus(source);
        }

        public Campus[] newArray(int size) {
            return new Campus[size];
        }
    };
}
