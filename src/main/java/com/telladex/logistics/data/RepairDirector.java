/*
 * Extends User with remarks, an sms string and an assignment time. When parcelled it writes User's
 * fields first and then these three strings in order. The protected Parcel constructor calls
 * super(in) and reads them back in the same sequence, and CREATOR rebuilds instances.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairDirector extends User {


    private String remarks;
    private String sms;
    private String assignment_time;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getAssignment_time() {
        return assignment_time;
    }

    public void setAssignment_time(String assignment_time) {
        this.assignment_time = assignment_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // User's fields must come first, matching the super(in) call that starts the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.remarks);
        dest.writeString(this.sms);
        dest.writeString(this.assignment_time);
    }

    public RepairDirector() {
    }

    protected RepairDirector(Parcel in) {
        super(in);
        // Reads remarks, sms and assignment_time in the same order they were written.
        this.remarks = in.readString();
        this.sms = in.readString();
        this.assignment_time = in.readString();
    }

    public static final Parcelable.Creator<RepairDirector> CREATOR = new Parcelable.Creator<RepairDirector>() {
        @Override
        public RepairDirector createFromParcel(Parcel source) {
            return new RepairDirector(source);
        }

        @Override
        public RepairDirector[] newArray(int size) {
            return new RepairDirector[size];
        }
    };
}
