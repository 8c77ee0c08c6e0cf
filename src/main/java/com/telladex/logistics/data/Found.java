/*
 * Represents a lost-or-found post: the description and type, where and when the item was seen, its
 * name, contact details, counters, campus, images, and the viewer's follow and vote flags. The
 * type string decides isLost, which is true only when found_type equals TYPE_LOST. The counters
 * differ in type: check_count is a nullable Integer, while comments_count and vote_count are
 * strings. Like the other models, it writes the base class's data to a Parcel first and then its
 * own sixteen fields in a fixed order, which the Parcel constructor mirrors.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Found extends Base implements Parcelable {
    /**
     * Value of found_type that marks a post as lost. isLost compares against it exactly, case
     * included.
     */
    public static final String TYPE_LOST = "lost";
    private String description;
    private String found_type;
    private String goods_location;
    private String goods_time;
    private String goods_name;
    private String contact_type;
    private String contact_number;
    /**
     * Nullable whole-number counter, unlike comments_count and vote_count, which hold text.
     */
    private Integer check_count;
    private String pretty_time;
    private String campus;
    private String comments_count;
    private String image_list_str;
    /**
     * Stored apart from image_list_str, and neither is derived from the other here.
     */
    private ArrayList<String> image_list;
    private boolean is_attention;
    private String vote_count;
    private boolean is_voted;

    public Found() {
    }

    public Integer getCheck_count() {
        return check_count;
    }

    public void setCheck_count(Integer check_count) {
        this.check_count = check_count;
    }

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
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

    public boolean is_attention() {
        return is_attention;
    }

    public void setIs_attention(boolean is_attention) {
        this.is_attention = is_attention;
    }

    public String getVote_count() {
        return vote_count;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }

    public boolean is_voted() {
        return is_voted;
    }

    public void setIs_voted(boolean is_voted) {
        this.is_voted = is_voted;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getContact_type() {
        return contact_type;
    }

    public void setContact_type(String contact_type) {
        this.contact_type = contact_type;
    }

    public String getGoods_location() {
        return goods_location;
    }

    public void setGoods_location(String goods_location) {
        this.goods_location = goods_location;
    }

    public String getGoods_time() {
        return goods_time;
    }

    public void setGoods_time(String goods_time) {
        this.goods_time = goods_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFound_type() {
        return found_type;
    }

    public void setFound_type(String found_type) {
        this.found_type = found_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.description);
        dest.writeString(this.found_type);
        dest.writeString(this.goods_location);
        dest.writeString(this.goods_time);
        dest.writeString(this.goods_name);
        dest.writeString(this.contact_type);
        dest.writeString(this.contact_number);
        // check_count goes through writeValue, which tags the value's type so a null Integer comes
        // back as null.
        dest.writeValue(this.check_count);
        dest.writeString(this.pretty_time);
        dest.writeString(this.campus);
        dest.writeString(this.comments_count);
        dest.writeString(this.image_list_str);
        // A null image list is written as a marker and read back as null by createStringArrayList.
        dest.writeStringList(this.image_list);
        // Each flag takes one byte, 1 or 0, and the reader turns any non-zero byte into true.
        dest.writeByte(this.is_attention ? (byte) 1 : (byte) 0);
        dest.writeString(this.vote_count);
        dest.writeByte(this.is_voted ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the exact write order. Inserting or removing a field in only one of the two methods
     * shifts every value after it.
     */
    protected Found(Parcel in) {
        super(in);
        this.description = in.readString();
        this.found_type = in.readString();
        this.goods_location = in.readString();
        this.goods_time = in.readString();
        this.goods_name = in.readString();
        this.contact_type = in.readString();
        this.contact_number = in.readString();
        this.check_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pretty_time = in.readString();
        this.campus = in.readString();
        this.comments_count = in.readString();
        this.image_list_str = in.readString();
        this.image_list = in.createStringArrayList();
        this.is_attention = in.readByte() != 0;
        this.vote_count = in.readString();
        this.is_voted = in.readByte() != 0;
    }

    /**
     * Calls equals on the constant, so a null found_type returns false instead of throwing. Any
     * other value, including a different capitalisation of the constant, also returns false.
     */
    public boolean isLost() {
        return TYPE_LOST.equals(found_type);
    }

    /**
     * Creator that Android uses to rebuild posts, and arrays of them, from a Parcel.
     */
    public static final Creator<Found> CREATOR = new Creator<Found>() {
        public Found createFromParcel(Parcel source) {
            return new Found(source);
        }

        public Found[] newArray(int size) {
            return new Found[size];
        }
    };
}
