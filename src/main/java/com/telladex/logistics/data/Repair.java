/*
 * Holds a repair record: director, maintainer, evaluation, admin feedback, status history, images,
 * contact details, campus, date and current status. It extends Base and is moved between Android
 * components as a Parcel. writeToParcel writes Base's fields first and then this class's fields in
 * an order that differs from their declaration order. The protected Parcel constructor reads them
 * back in that same write order, and CREATOR rebuilds instances.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Repair extends Base{

    private String current_status;
    private String classification;
    private List<RepairFeedback> admin_feedback;
    private RepairDirector director;
    private List<RepairStatus> status;
    private RepairEvaluation evaluation;
    private RepairMaintainer maintainer;
    private String image_list_str;
    /**
     * Declared as ArrayList rather than List, so the getter and setter expose the concrete type;
     * createStringArrayList in the Parcel constructor returns an ArrayList, which fits this field.
     */
    private ArrayList<String> image_list;
    private String content;
    private String phone_number;
    private String name;
    private String campus;
    private String date_time;

    /**
     * Static accessor that returns the same CREATOR instance declared at the bottom of the class.
     */
    public static Parcelable.Creator<Repair> getCREATOR() {
        return CREATOR;
    }

    public RepairDirector getDirector() {
        return director;
    }

    public void setDirector(RepairDirector director) {
        this.director = director;
    }

    public List<RepairStatus> getStatus() {
        return status;
    }

    public void setStatus(List<RepairStatus> status) {
        this.status = status;
    }

    public RepairEvaluation getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(RepairEvaluation evaluation) {
        this.evaluation = evaluation;
    }

    public RepairMaintainer getMaintainer() {
        return maintainer;
    }

    public void setMaintainer(RepairMaintainer maintainer) {
        this.maintainer = maintainer;
    }

    public String getImage_list_str() {
        return image_list_str;
    }

    public void setImage_list_str(String image_list_str) {
        this.image_list_str = image_list_str;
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

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }

    public List<RepairFeedback> getAdmin_feedback() {
        return admin_feedback;
    }

    public void setAdmin_feedback(List<RepairFeedback> admin_feedback) {
        this.admin_feedback = admin_feedback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is director, status, evaluation, admin_feedback, maintainer, then the
        // strings ending with current_status. This differs from declaration order, and the Parcel
        // constructor must follow this sequence, not the field list.
        super.writeToParcel(dest, flags);
        // Nested Parcelable children are written with their class name so readParcelable can pick
        // the right CREATOR; a null child reads back as null.
        dest.writeParcelable(this.director, flags);
        dest.writeTypedList(this.status);
        dest.writeParcelable(this.evaluation, flags);
        dest.writeTypedList(this.admin_feedback);
        dest.writeParcelable(this.maintainer, flags);
        dest.writeString(this.image_list_str);
        // writeStringList accepts the ArrayList as a List; null is written as length -1 and comes
        // back null.
        dest.writeStringList(this.image_list);
        dest.writeString(this.content);
        dest.writeString(this.classification);
        dest.writeString(this.phone_number);
        dest.writeString(this.name);
        dest.writeString(this.campus);
        dest.writeString(this.date_time);
        dest.writeString(this.current_status);
    }

    public Repair() {
    }

    /**
     * Reads in the same order writeToParcel wrote, after super(in) consumes Base's fields; moving
     * any line here without moving its writer misaligns every later read.
     */
    protected Repair(Parcel in) {
        super(in);
        this.director = in.readParcelable(RepairDirector.class.getClassLoader());
        this.status = in.createTypedArrayList(RepairStatus.CREATOR);
        this.evaluation = in.readParcelable(RepairEvaluation.class.getClassLoader());
        // admin_feedback is read fourth, after evaluation, matching its position in writeToParcel
        // rather than its declaration second in the class.
        this.admin_feedback = in.createTypedArrayList(RepairFeedback.CREATOR);
        this.maintainer = in.readParcelable(RepairMaintainer.class.getClassLoader());
        this.image_list_str = in.readString();
        this.image_list = in.createStringArrayList();
        this.content = in.readString();
        this.classification = in.readString();
        this.phone_number = in.readString();
        this.name = in.readString();
        this.campus = in.readString();
        this.date_time = in.readString();
        // current_status is the final value in the parcel, so it is read last.
        this.current_status = in.readString();
    }

    /**
     * The public static CREATOR field Android looks up by name to unmarshal a Repair.
     */
    public static final Parcelable.Creator<Repair> CREATOR = new Parcelable.Creator<Repair>() {
        @Override
        public Repair createFromParcel(Parcel source) {
            return new Repair(source);
        }

        @Override
        public Repair[] newArray(int size) {
            return new Repair[size];
        }
    };
}
