/*
 * Models one line of a shopping cart: which food, how many, at what price and from which store,
 * plus the packing fee and quantity ratio copied from a Food. It can be filled from a Food through
 * the three-argument constructor, from raw values, or from a Parcel. It can also be written as
 * JSON through fastjson, where several fields are marked to be dropped. The Parcel write method
 * and the Parcel constructor must list the fields in the same order.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CartFood extends Base implements Parcelable {

    /**
     * Fields marked serialize = false are skipped when fastjson writes this object out, so the
     * JSON keeps food_id, count and food_price but drops the local id, name and store id.
     */
    @JSONField(serialize = false)
    private Long id;
    private Long food_id;
    private Integer count;
    @JSONField(serialize = false)
    private String food_name;
    private Double food_price;
    @JSONField(serialize = false)
    private Long store_id;
    @JSONField(serialize = false)
    private FoodRate mFoodRate;
    @JSONField(serialize = false)
    private double packing_fee;
    @JSONField(serialize = false)
    private double quantity_ratio;

    public CartFood() {
    }

    public CartFood(Long id) {
        this.id = id;
    }

    /**
     * Takes a snapshot of the Food. The food's id goes into food_id, not id, so id stays null
     * until it is set. Example: a Food priced 12.5 with packing fee 1.0 and foodCount 2 gives
     * food_price 12.5, packing_fee 1.0 and count 2, and later setters on the Food do not change
     * these values.
     */
    public CartFood(Food item, int foodCount, long storeId) {
        food_id = item.getId();
        count = foodCount;
        food_name = item.getName();
        food_price = item.getPrice();
        store_id = storeId;
        quantity_ratio = item.getQuantity_ratio();
        packing_fee = item.getPacking_fee();
    }

    public CartFood(Long id, Long food_id, Integer count, String food_name, Double food_price, Long store_id) {
        this.id = id;
        this.food_id = food_id;
        this.count = count;
        this.food_name = food_name;
        this.food_price = food_price;
        this.store_id = store_id;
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

    public FoodRate getFoodRate() {
        return mFoodRate;
    }

    public void setFoodRate(FoodRate mFoodRate) {
        this.mFoodRate = mFoodRate;
    }

    /**
     * Overrides the base accessors so they read and write this class's own id field.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getFood_id() {
        return food_id;
    }

    public void setFood_id(Long food_id) {
        this.food_id = food_id;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public Double getFood_price() {
        return food_price;
    }

    public void setFood_price(Double food_price) {
        this.food_price = food_price;
    }

    public Long getStore_id() {
        return store_id;
    }

    public void setStore_id(Long store_id) {
        this.store_id = store_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Boxed fields go through writeValue, so a null survives the round trip. The primitive
        // doubles written last have no null form.
        dest.writeValue(this.id);
        dest.writeValue(this.food_id);
        dest.writeValue(this.count);
        dest.writeString(this.food_name);
        dest.writeValue(this.food_price);
        dest.writeValue(this.store_id);
        dest.writeParcelable(this.mFoodRate, flags);
        dest.writeDouble(this.packing_fee);
        dest.writeDouble(this.quantity_ratio);
    }

    protected CartFood(Parcel in) {
        super(in);
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.food_id = (Long) in.readValue(Long.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.food_name = in.readString();
        this.food_price = (Double) in.readValue(Double.class.getClassLoader());
        this.store_id = (Long) in.readValue(Long.class.getClassLoader());
        this.mFoodRate = in.readParcelable(FoodRate.class.getClassLoader());
        this.packing_fee = in.readDouble();
        this.quantity_ratio = in.readDouble();
    }

    public static final Creator<CartFood> CREATOR = new Creator<CartFood>() {
        public CartFood createFromParcel(Parcel source) {
            return new CartFood(source);
        }

        public CartFood[] newArray(int size) {
            return new CartFood[size];
        }
    };
}
