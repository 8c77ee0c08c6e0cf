/*
 * Groups two lists of CommonItem, shortcuts and activities, and parcels them after the base
 * class's data.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomePage extends Base implements Parcelable {
    private List<CommonItem> shortcuts;
    private List<CommonItem> activities;

    public HomePage() {
    }

    /**
     * Keeps the given lists themselves rather than copies, so later changes to them show through
     * the getters.
     */
    public HomePage(List<CommonItem> shortcuts, List<CommonItem> activities) {
        this.shortcuts = shortcuts;
        this.activities = activities;
    }

    public List<CommonItem> getShortcuts() {
        return shortcuts;
    }

    public void setShortcuts(List<CommonItem> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public List<CommonItem> getActivities() {
        return activities;
    }

    public void setActivities(List<CommonItem> activities) {
        this.activities = activities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList uses each CommonItem's own writeToParcel. Shortcuts must stay before
        // activities, because the reader rebuilds them in that order with CommonItem.CREATOR.
        dest.writeTypedList(shortcuts);
        dest.writeTypedList(activities);
    }

    protected HomePage(Parcel in) {
        super(in);
        // createTypedArrayList returns null for a list that was null when written, not an empty
        // list.
        this.shortcuts = in.createTypedArrayList(CommonItem.CREATOR);
        this.activities = in.createTypedArrayList(CommonItem.CREATOR);
    }

    public static final Creator<HomePage> CREATOR = new Creator<HomePage>() {
        public HomePage createFromParcel(Parcel source) {
            return new HomePage(source);
        }

        public HomePage[] newArray(int size) {
            return new HomePage[size];
        }
    };
}
