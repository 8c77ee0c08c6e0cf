/*
 * Holds one store's details: text fields, an open flag, a Campus, two double fees and an int floor
 * count. It adds these to Base's parcel data, so writeToParcel and the Parcel constructor must
 * list the fields in the same order after the super call. Because the fees, open flag and floor
 * count are primitives, an instance built with the no-argument constructor holds 0, false and 0
 * until set.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Store extends Base {
    private String cover_pic;
    private String description;
    /**
     * Sent as a single byte in the parcel because Parcel has no boolean write here. The getter is
     * named is_open() rather than following the getIs_open pattern of the setter.
     */
    private boolean is_open;
    private Campus campus;
    private String name;
    private String refectory;
    /**
     * Turnover is kept as text, so nothing here parses or checks it as a number.
     */
    private String month_turnover;
    private String opening_hours;
    private String contact;
    private String delivery_notice;
    private double delivery_fee;
    private double addition_fee;
    /**
     * Defaults to 0 when never set or when the data leaves it out.
     */
    private int floor_quantity;


    public int getFloor_quantity() {
        return floor_quantity;
    }

    public void setFloor_quantity(int floor_quantity) {
        this.floor_quantity = floor_quantity;
    }

    public double getAddition_fee() {
        return addition_fee;
    }

    public void setAddition_fee(double addition_fee) {
        this.addition_fee = addition_fee;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(double delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getDelivery_notice() {
        return delivery_notice;
    }

    public void setDelivery_notice(String delivery_notice) {
        this.delivery_notice = delivery_notice;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean is_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public Campus getCampus() {
        return campus;
    }

    public void setCampus(Campus campus) {
        this.campus = campus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRefectory() {
        return refectory;
    }

    public void setRefectory(String refectory) {
        this.refectory = refectory;
    }

    public String getMonth_turnover() {
        return month_turnover;
    }

    public void setMonth_turnover(String month_turnover) {
        this.month_turnover = month_turnover;
    }

    public String getOpening_hours() {
        return opening_hours;
    }

    public void setOpening_hours(String opening_hours) {
        this.opening_hours = opening_hours;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base's fields are written first to match super(in) in the Parcel constructor. The order of
     * the thirteen store fields below must match that constructor one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.cover_pic);
        dest.writeString(this.description);
        // Written as 1 for open and 0 for closed. The reader treats any non-zero byte as open.
        dest.writeByte(this.is_open ? (byte) 1 : (byte) 0);
        // Campus travels as a nested Parcelable with its class name, so a null campus comes back
        // as null.
        dest.writeParcelable(this.campus, flags);
        dest.writeString(this.name);
        dest.writeString(this.refectory);
        dest.writeString(this.month_turnover);
        dest.writeString(this.opening_hours);
        dest.writeString(this.contact);
        dest.writeString(this.delivery_notice);
        // The doubles and the int take fixed widths in the stream, so swapping their order would
        // read bytes from the wrong field without an error.
        dest.writeDouble(this.delivery_fee);
        dest.writeDouble(this.addition_fee);
        dest.writeInt(this.floor_quantity);
    }

    public Store() {
    }

    protected Store(Parcel in) {
        super(in);
        this.cover_pic = in.readString();
        this.description = in.readString();
        this.is_open = in.readByte() != 0;
        // Campus's class loader lets the Parcel find Campus's creator to rebuild the nested
        // object.
        this.campus = in.readParcelable(Campus.class.getClassLoader());
        this.name = in.readString();
        this.refectory = in.readString();
        this.month_turnover = in.readString();
        this.opening_hours = in.readString();
        this.contact = in.readString();
        this.delivery_notice = in.readString();
        this.delivery_fee = in.readDouble();
        this.addition_fee = in.readDouble();
        this.floor_quantity = in.readInt();
    }

    /**
     * Android finds this creator by name when it rebuilds Store objects or arrays from a Parcel.
     */
    public static final Parcelable.Creator<Store> CREATOR = new Parcelable.Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel source) {
            return new Store(source);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
