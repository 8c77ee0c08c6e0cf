/*
 * Holds one feedback entry: an id, image path strings, text, times and the User who created it.
 * Instances pass between components as a Parcelable, with writeToParcel and the Parcel constructor
 * sharing one fixed field order and CREATOR rebuilding objects from it.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RepairFeedback implements Parcelable {
    private Long id;
    private ArrayList<String> image_list;
    private String content;
    private Long created_time;
    private String date_time;
    private User creater;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(Long created_time) {
        this.created_time = created_time;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public User getCreater() {
        return creater;
    }

    public void setCreater(User creater) {
        this.creater = creater;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        // writeStringList records a null list as a negative length, and createStringArrayList
        // turns that back into null. An empty list stays empty.
        dest.writeStringList(this.image_list);
        dest.writeString(this.content);
        dest.writeValue(this.created_time);
        dest.writeString(this.date_time);
        // The creater is written as a nested Parcelable with its class name, so a null creater
        // comes back as null.
        dest.writeParcelable(this.creater, flags);
    }

    public RepairFeedback() {
    }

    /**
     * Must read in the same order writeToParcel writes. Changing one side without the other breaks
     * every later field.
     */
    protected RepairFeedback(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.image_list = in.createStringArrayList();
        this.content = in.readString();
        this.created_time = (Long) in.readValue(Long.class.getClassLoader());
        this.date_time = in.readString();
        // Passing User's class loader lets the Parcel find User's own creator when it rebuilds the
        // nested object.
        this.creater = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<RepairFeedback> CREATOR = new Parcelable.Creator<RepairFeedback>() {
        @Override
        public RepairFeedback createFromParcel(Parcel source) {
            return new RepairFeedback(source);
        }

        @Override
        public RepairFeedback[] newArray(int size) {
            return new RepairFeedback[size];
        }
    };
}
