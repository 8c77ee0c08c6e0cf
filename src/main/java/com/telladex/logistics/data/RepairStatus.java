/*
 * Describes one step of a status history with its own id, times, a status code and a display
 * label. getStatusCN maps each known code to a Chinese label and stores it in statusCN. The parcel
 * form adds these fields after whatever Base writes.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairStatus extends Base implements Parcelable {
    private Long id;
    private String statusCN;//中文状态
    private Long created_time;
    private String date_time;
    private String status;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setStatusCN(String statusCN) {
        this.statusCN = statusCN;
    }

    @Override
    public Long getCreated_time() {
        return created_time;
    }

    @Override
    public void setCreated_time(Long created_time) {
        this.created_time = created_time;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Each call overwrites statusCN from the current status. For example, "repairing" sets it to
     * "正在维修" and returns that. An unknown code leaves the label from setStatusCN or the parcel
     * unchanged. A null status throws NullPointerException, because switching on a null String
     * does.
     */
    public String getStatusCN() {
        switch (getStatus()) {
            case "created":
                statusCN = "报修提交";
                break;
            case "director_assigned":
                statusCN = "分配部门";
                break;
            case "director_accepted":
                statusCN = "部门确认";
                break;
            case "maintainer_assigned":
                statusCN = "分配人员";
                break;
            case "maintainer_accepted":
                statusCN = "人员确认";
                break;
            case "repairing":
                statusCN = "正在维修";
                break;
            case "completed":
                statusCN = "维修完成";
                break;
            case "evaluated":
                statusCN = "用户评价";
                break;
            default:
                break;
        }
        return statusCN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes statusCN as it is stored, not recomputed from status, so an unset label travels as
     * null. Base's fields come first so that the Parcel constructor's super(in) reads them before
     * these.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.id);
        dest.writeString(this.statusCN);
        dest.writeValue(this.created_time);
        dest.writeString(this.date_time);
        dest.writeString(this.status);
    }

    public RepairStatus() {
    }

    /**
     * Reads back in the write order: Base data, then id, label, created time, date text and status
     * code.
     */
    protected RepairStatus(Parcel in) {
        super(in);
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.statusCN = in.readString();
        this.created_time = (Long) in.readValue(Long.class.getClassLoader());
        this.date_time = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<RepairStatus> CREATOR = new Parcelable.Creator<RepairStatus>() {
        @Override
        public RepairStatus createFromParcel(Parcel source) {
            return new RepairStatus(source);
        }

        @Override
        public RepairStatus[] newArray(int size) {
            return new RepairStatus[size];
        }
    };
}
