/*
 * Holds a menu category's name and food count on top of Base's fields and parcels them. Because
 * foods are listed in category order, the counts split the food list: with counts 3 and 2, the
 * first category owns foods 0 to 2 and the second foods 3 and 4.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A menu category; food_count is how many of the menu's foods (listed in category order) it
 * holds.
 */
public class FoodCategory extends Base implements Parcelable {
    private String name;
    private int food_count;

    public FoodCategory() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFood_count() {
        return food_count;
    }

    public void setFood_count(int food_count) {
        this.food_count = food_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        // writeInt suits the primitive int; a count never set is 0.
        dest.writeInt(this.food_count);
    }

    protected FoodCategory(Parcel in) {
        super(in);
        this.name = in.readString();
        this.food_count = in.readInt();
    }

    public static final Creator<FoodCategory> CREATOR = new Creator<FoodCategory>() {
        public FoodCategory createFromParcel(Parcel source) {
            return new FoodCategory(source);
        }

        public FoodCategory[] newArray(int size) {
            return new FoodCategory[size];
        }
    };
}
