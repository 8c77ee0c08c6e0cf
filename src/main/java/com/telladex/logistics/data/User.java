/*
 * Holds one user's profile, id and login token and parcels all of them. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order, with the id as a long, the authed flag as
 * a byte and the rest as strings. Subclasses append their own fields after the last string, so any
 * field added here must take the same place on both sides. Base keeps a User as its creater and
 * parcels it with writeParcelable.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user as the server sends it (login, register, my_info replies). id is a plain long, compared
 * with UserPrefs.getId; token is set only in the login and register replies. RepairDirector and
 * RepairMaintainer extend it and parcel their fields after these.
 */
public class User implements Parcelable {
    /**
     * A primitive long, so an id never set reads as 0 and is never null; a parcelled User carries
     * it with writeLong and readLong.
     */
    private long id;
    private String uuid;
    private String username;
    /**
     * Parcelled like every other string, so a User passed on in a Parcel keeps its token when it
     * has one.
     */
    private String token;
    private String portrait;
    private String real_name;
    private String nick_name;
    private String phone_number;
    /**
     * Parcelled as one byte, 1 for true and 0 for false.
     */
    private boolean is_qdu_authed;
    private String major;
    private String college;
    private String description;
    private String gender;
    private String id_card;
    private String student_id;
    private String date_joined;
    private String email;
    private String first_name;
    private String last_name;
    private String city;
    private String address;
    private String wechat;

    public User() {
    }

    /**
     * Returns 0 for a user whose id was never set.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public boolean is_qdu_authed() {
        return is_qdu_authed;
    }

    public void setIs_qdu_authed(boolean is_qdu_authed) {
        this.is_qdu_authed = is_qdu_authed;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getDate_joined() {
        return date_joined;
    }

    public void setDate_joined(String date_joined) {
        this.date_joined = date_joined;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id leads the parcel; the Parcel constructor's first readLong must match it.
        dest.writeLong(this.id);
        dest.writeString(this.uuid);
        dest.writeString(this.username);
        dest.writeString(this.token);
        dest.writeString(this.portrait);
        dest.writeString(this.real_name);
        dest.writeString(this.nick_name);
        dest.writeString(this.phone_number);
        // The only byte in the parcel sits between phone_number and major; moving it here without
        // moving the read in the constructor would shift every later string.
        dest.writeByte(this.is_qdu_authed ? (byte) 1 : (byte) 0);
        dest.writeString(this.major);
        dest.writeString(this.college);
        dest.writeString(this.description);
        dest.writeString(this.gender);
        dest.writeString(this.id_card);
        dest.writeString(this.student_id);
        dest.writeString(this.date_joined);
        dest.writeString(this.email);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.city);
        dest.writeString(this.address);
        // wechat is the last value of this class; a subclass's fields follow it in the parcel, so
        // a field added here must be written and read at the same spot in both lists.
        dest.writeString(this.wechat);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; Parcel keeps no field
     * names, so a mismatch puts values into the wrong fields without any error.
     */
    protected User(Parcel in) {
        this.id = in.readLong();
        this.uuid = in.readString();
        this.username = in.readString();
        this.token = in.readString();
        this.portrait = in.readString();
        this.real_name = in.readString();
        this.nick_name = in.readString();
        this.phone_number = in.readString();
        // Any non-zero byte reads back as true.
        this.is_qdu_authed = in.readByte() != 0;
        this.major = in.readString();
        this.college = in.readString();
        this.description = in.readString();
        this.gender = in.readString();
        this.id_card = in.readString();
        this.student_id = in.readString();
        this.date_joined = in.readString();
        this.email = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.city = in.readString();
        this.address = in.readString();
        this.wechat = in.readString();
    }

    /**
     * Base's readParcelable uses this creator, found through User's class loader, to rebuild a
     * parcelled creater.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
