/*
 * Extends User with two extra strings, a remark and an assignment time, and keeps them in the
 * parcel stream after everything User writes.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairMaintainer extends User {
    private String remarks;
    private String assignment_time;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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
        // The parent fields must be written first, because the Parcel constructor calls super(in)
        // before it reads remarks and assignment_time. The two sides have to stay in this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.remarks);
        dest.writeString(this.assignment_time);
    }

    public RepairMaintainer() {
    }

    /**
     * super(in) consumes exactly what User wrote, so the two strings read next line up with the
     * two written last.
     */
    protected RepairMaintainer(Parcel in) {
        super(in);
        this.remarks = in.readString();
        this.assignment_time = in.readString();
    }

    public static final Parcelable.Creator<RepairMaintainer> CREATOR = new Parcelable.Creator<RepairMaintainer>() {
        @Override
        public RepairMaintainer createFromParcel(Parcel source) {
            return new RepairMaintainer(source);
        }

        @Override
        public RepairMaintainer[] newArray(int size) {
            return new RepairMaintainer[size];
        }
    };
}
