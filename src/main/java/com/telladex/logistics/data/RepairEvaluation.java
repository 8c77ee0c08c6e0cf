/*
 * Holds one evaluation record with an id, text, times, a score string, a review state and a linked
 * record id. It can pass between Android components as a Parcelable: writeToParcel and the Parcel
 * constructor move the seven fields in one fixed order, and CREATOR rebuilds instances from that
 * stream.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairEvaluation implements Parcelable {
    private Long id;
    private String content;
    private Long created_time;
    private String date_time;
    private String csi;
    private String check_status;
    private Long record;//报修

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCsi() {
        return csi;
    }

    public void setCsi(String csi) {
        this.csi = csi;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public Long getRecord() {
        return record;
    }

    public void setRecord(Long record) {
        this.record = record;
    }

    /**
     * Returns true only when check_status is exactly "passed". A null status or any other value,
     * including a different letter case, gives false.
     */
    public boolean isShowEvaluation(){
        boolean result = false;
        if(this.check_status != null && this.check_status.equals("passed")){
            result = true;
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, or every later field is read
     * into the wrong slot. The Long fields use writeValue so that a null id, time or record
     * survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.content);
        dest.writeValue(this.created_time);
        dest.writeString(this.date_time);
        dest.writeString(this.csi);
        dest.writeString(this.check_status);
        dest.writeValue(this.record);
    }

    public RepairEvaluation() {
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them. The casts expect the Long
     * values written by writeValue.
     */
    protected RepairEvaluation(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.content = in.readString();
        this.created_time = (Long) in.readValue(Long.class.getClassLoader());
        this.date_time = in.readString();
        this.csi = in.readString();
        this.check_status = in.readString();
        this.record = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel, so
     * it must stay public, static and final.
     */
    public static final Parcelable.Creator<RepairEvaluation> CREATOR = new Parcelable.Creator<RepairEvaluation>() {
        @Override
        public RepairEvaluation createFromParcel(Parcel source) {
            return new RepairEvaluation(source);
        }

        @Override
        public RepairEvaluation[] newArray(int size) {
            return new RepairEvaluation[size];
        }
    };
}
