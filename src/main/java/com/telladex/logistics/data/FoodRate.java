package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The rating of one food of an order: id is the food's id, status the tag of the checked box
 * ("like" or "dislike", null when neither), description the text typed. It is sent as JSON in the
 * food_evaluation "foods" list.
 */
public class FoodRate implements Parcelable {
    public static final String LIKE = "like";
    public static final String DISLIKE = "dislike";

    private Long id;
    private String status;
    private String description;

    public FoodRate() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @JSONField(serialize = false)
    public boolean is_like() {
        return LIKE.equals(status);
    }

    @JSONField(serialize = false)
    public boolean is_dislike() {
        return DISLIKE.equals(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.status);
        dest.writeString(this.description);
    }

    protected FoodRate(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.status = in.readString();
        this.description = in.readString();
    }

    public static final Creator<FoodRate> CREATOR = new Creator<FoodRate>() {
        public FoodRate createFromParcel(Parcel source) {
            return new FoodRate(source);
        }

        public FoodRate[] newArray(int size) {
            return new FoodRate[size];
        }
    };
}
