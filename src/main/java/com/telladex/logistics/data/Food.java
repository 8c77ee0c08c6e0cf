/*
 * Holds one menu item: its category, name, description and price, its images as both a list and a
 * single string, and a sale flag. It also holds taste, monthly turnover, positive ratio, cover
 * picture, evaluation count, packing fee and quantity ratio. CartFood copies the id, name, price,
 * packing fee and quantity ratio when a cart line is made from it, so those values are fixed at
 * that moment. The Parcel form writes the base class's data first, then the category as a nested
 * Parcelable, then the rest in declaration order. The Parcel constructor reads them in the same
 * sequence.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Food extends Base implements Parcelable {

    /**
     * Nested object that goes into the Parcel through its own Parcelable implementation and is
     * read back with FoodCategory's class loader.
     */
    private FoodCategory category;
    private String name;
    private String description;
    private double price;
    /**
     * image_list and image_list_str are stored and parcelled separately. Nothing here derives one
     * from the other, so setting one leaves the other unchanged.
     */
    private List<String> image_list;
    private String image_list_str;
    private boolean is_onsale;
    private String taste;
    /**
     * Turnover, positive ratio and evaluation count are kept and parcelled as strings, not
     * numbers.
     */
    private String month_turnover;
    private String positive_ratio;
    private String cover_pic;
    private String evaluation_count;
    private double packing_fee;
    private double quantity_ratio;

    public Food() {
    }

    public double getPacking_fee() {
        return packing_fee;
    }

    public void setPacking_fee(double packing_fee) {
        this.packing_fee = packing_fee;
    }

    public double getQuantity_ratio() {
        return quantity_ratio;
    }

    public void setQuantity_ratio(double quantity_ratio) {
        this.quantity_ratio = quantity_ratio;
    }

    public String getEvaluation_count() {
        return evaluation_count;
    }

    public void setEvaluation_count(String evaluation_count) {
        this.evaluation_count = evaluation_count;
    }

    public String getPositive_ratio() {
        return positive_ratio;
    }

    public void setPositive_ratio(String positive_ratio) {
        this.positive_ratio = positive_ratio;
    }

    public String getMonth_turnover() {
        return month_turnover;
    }

    public void setMonth_turnover(String month_turnover) {
        this.month_turnover = month_turnover;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public boolean is_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(boolean is_onsale) {
        this.is_onsale = is_onsale;
    }

    public String getImage_list_str() {
        return image_list_str;
    }

    public void setImage_list_str(String image_list_str) {
        this.image_list_str = image_list_str;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FoodCategory getCategory() {
        return category;
    }

    public void setCategory(FoodCategory category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.category, flags);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeDouble(this.price);
        // writeStringList records a null list as null, and createStringArrayList returns null for
        // it, so a missing image list stays missing.
        dest.writeStringList(this.image_list);
        dest.writeString(this.image_list_str);
        dest.writeByte(this.is_onsale ? (byte) 1 : (byte) 0);
        dest.writeString(this.taste);
        dest.writeString(this.month_turnover);
        dest.writeString(this.positive_ratio);
        dest.writeString(this.cover_pic);
        dest.writeString(this.evaluation_count);
        dest.writeDouble(this.packing_fee);
        dest.writeDouble(this.quantity_ratio);
    }

    protected Food(Parcel in) {
        super(in);
        // readParcelable needs a class loader that can find FoodCategory. Its creator must consume
        // exactly what writeParcelable wrote, or every field after it will be misread.
        this.category = in.readParcelable(FoodCategory.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.price = in.readDouble();
        this.image_list = in.createStringArrayList();
        this.image_list_str = in.readString();
        this.is_onsale = in.readByte() != 0;
        this.taste = in.readString();
        this.month_turnover = in.readString();
        this.positive_ratio = in.readString();
        this.cover_pic = in.readString();
        this.evaluation_count = in.readString();
        this.packing_fee = in.readDouble();
        this.quantity_ratio = in.readDouble();
    }

    /**
     * Creator that Android uses to rebuild a Food and to allocate arrays of them.
     */
    public static final Creator<Food> CREATOR = new Creator<Food>() {
        public Food createFromParcel(Parcel source) {
            return new Food(source);
        }

        public Food[] newArray(int size) {
            return new Food[size];
        }
    };
}
