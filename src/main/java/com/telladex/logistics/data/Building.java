/*
 * Holds a building's name, pinyin and campus name, and packs them into an Android Parcel after the
 * base class's own data so the object can move between components.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Building extends Base implements Parcelable {
    private String pinyin;
    private String name;
    private String campus_name;

    public Building() {
    }

    public String getCampus_name() {
        return campus_name;
    }

    public void setCampus_name(String campus_name) {
        this.campus_name = campus_name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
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
        // Parent fields go first, and the Parcel constructor must read the same three strings in
        // this exact order: a Parcel has no field names, so any mismatch shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.pinyin);
        dest.writeString(this.name);
        dest.writeString(this.campus_name);
    }

    protected Building(Parcel in) {
        super(in);
        this.pinyin = in.readString();
        this.name = in.readString();
        this.campus_name = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Building> CREATOR = new Creator<Building>() {
        public Building createFromParcel(Parcel source) {
            return new Building(source);
        }

        public Building[] newArray(int size) {
            return new Building[size];
        }
    };
}
