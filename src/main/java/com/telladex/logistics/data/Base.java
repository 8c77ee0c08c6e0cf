/*
 * Holds the fields every server model shares and parcels them for subclasses, which write and read
 * these four before their own. isMy compares the creater's id with the stored login id. The read
 * order in the Parcel constructor must mirror the write order.
 */
package com.telladex.logistics.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.telladex.logistics.util.UserPrefs;

/**
 * Fields every server model shares: id, uuid, created_time and creater. Subclasses parcel these
 * first (super.writeToParcel, super(in)) and then their own.
 */
public class Base implements Parcelable {
    private Long id;
    private String uuid;
    private Long created_time;
    private User creater;

    public Base() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(Long created_time) {
        this.created_time = created_time;
    }

    public User getCreater() {
        return creater;
    }

    public void setCreater(User creater) {
        this.creater = creater;
    }

    /**
     * True when the creater is the user logged in on this device.
     */
    public boolean isMy(Context context) {
        // A null creater gives false; otherwise the creater's primitive id, which is 0 when never
        // set, is compared with UserPrefs.getId.
        return creater != null && creater.getId() == UserPrefs.getId(context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.uuid);
        dest.writeValue(this.created_time);
        // A null creater is written as a null marker, and readParcelable then returns null for it.
        dest.writeParcelable(this.creater, flags);
    }

    protected Base(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uuid = in.readString();
        this.created_time = (Long) in.readValue(Long.class.getClassLoader());
        // User's class loader is passed so readParcelable can find the User CREATOR.
        this.creater = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<Base> CREATOR = new Creator<Base>() {
        public Base createFromParcel(Parcel source) {
            return new Base(source);
        }

        public Base[] newArray(int size) {
            return new Base[size];
        }
    };
}
