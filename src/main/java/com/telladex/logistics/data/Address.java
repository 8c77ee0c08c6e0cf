/*
 * Holds one delivery address and carries it between Android components as a Parcel. Base's fields
 * are written first, then this class's fields in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two lists must change together. The two ids are boxed Longs
 * that may be null, and the default flag travels as a single byte.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address. campus and building hold the names shown; campus_id and building_id are
 * what is sent, and only as a pair.
 */
public class Address extends Base implements Parcelable {
    private String receiver_name;
    private String gender;
    private String phone_number;
    private String campus;
    /**
     * A Long, so null is a possible value; it goes through writeValue and readValue, which both
     * carry null across.
     */
    private Long campus_id;
    private String building;
    private Long building_id;
    private String detail;
    private boolean is_default;

    public Address() {
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public Long getCampus_id() {
        return campus_id;
    }

    public void setCampus_id(Long campus_id) {
        this.campus_id = campus_id;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public Long getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(Long building_id) {
        this.building_id = building_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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
        // Base's id, uuid, created_time and creater go first; the Parcel constructor calls
        // super(in) first to match.
        super.writeToParcel(dest, flags);
        dest.writeString(this.receiver_name);
        dest.writeString(this.gender);
        dest.writeString(this.phone_number);
        dest.writeString(this.campus);
        // writeValue tags the value with its type, so a null id survives the round trip, which
        // writeLong could not do.
        dest.writeValue(this.campus_id);
        dest.writeString(this.building);
        dest.writeValue(this.building_id);
        dest.writeString(this.detail);
        // true is stored as 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
    }

    protected Address(Parcel in) {
        super(in);
        this.receiver_name = in.readString();
        this.gender = in.readString();
        this.phone_number = in.readString();
        this.campus = in.readString();
        // readValue returns Object; the cast holds because this slot was written from a Long or
        // from null.
        this.campus_id = (Long) in.readValue(Long.class.getClassLoader());
        this.building = in.readString();
        this.building_id = (Long) in.readValue(Long.class.getClassLoader());
        this.detail = in.readString();
        this.is_default = in.readByte() != 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
