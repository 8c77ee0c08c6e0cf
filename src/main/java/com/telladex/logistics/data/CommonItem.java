/*
 * Describes one configurable entry: a web link, a name, a key, an icon link, a uuid flag, a sort
 * order, a display flag and a numeric object id. Instances are built through the full constructor,
 * through the empty one plus setters, or from a Parcel, and HomePage parcels lists of them through
 * CREATOR. After the base class's data, the Parcel layout is four strings, a flag byte, an int, a
 * flag byte and an int. Both directions must keep that order.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonItem extends Base implements Parcelable {
    private String web_url;
    private String name;
    private String key;
    private String icon_url;
    private boolean has_uuid;
    private int order;
    private boolean is_displayed;
    private int object_id;

    /**
     * Sets every field of this class at once. Base class state is set only by the implicit
     * no-argument super constructor.
     */
    public CommonItem(String web_url, String name, String key, String icon_url, boolean has_uuid, int order, boolean is_displayed, int object_id) {
        this.web_url = web_url;
        this.name = name;
        this.key = key;
        this.icon_url = icon_url;
        this.has_uuid = has_uuid;
        this.order = order;
        this.is_displayed = is_displayed;
        this.object_id = object_id;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public boolean isHas_uuid() {
        return has_uuid;
    }

    public void setHas_uuid(boolean has_uuid) {
        this.has_uuid = has_uuid;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isIs_displayed() {
        return is_displayed;
    }

    public void setIs_displayed(boolean is_displayed) {
        this.is_displayed = is_displayed;
    }

    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.web_url);
        dest.writeString(this.name);
        dest.writeString(this.key);
        dest.writeString(this.icon_url);
        // Each boolean takes a single byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.has_uuid ? (byte) 1 : (byte) 0);
        dest.writeInt(this.order);
        dest.writeByte(this.is_displayed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.object_id);
    }

    public CommonItem() {
    }

    /**
     * Reads the layout written above field by field. A new field has to be added at the same
     * position in both methods.
     */
    protected CommonItem(Parcel in) {
        super(in);
        this.web_url = in.readString();
        this.name = in.readString();
        this.key = in.readString();
        this.icon_url = in.readString();
        this.has_uuid = in.readByte() != 0;
        this.order = in.readInt();
        this.is_displayed = in.readByte() != 0;
        this.object_id = in.readInt();
    }

    public static final Creator<CommonItem> CREATOR = new Creator<CommonItem>() {
        public CommonItem createFromParcel(Parcel source) {
            return new CommonItem(source);
        }

        public CommonItem[] newArray(int size) {
            return new CommonItem[size];
        }
    };
}
