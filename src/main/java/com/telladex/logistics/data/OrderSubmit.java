/*
 * Bundles the choices offered when placing an order: a delivery address, the payment options,
 * delivery methods, pickup addresses, a delivery time and a delivery fee. It implements Parcelable
 * directly, so unlike the Base subclasses it has no parent fields to write first. writeToParcel
 * and the protected Parcel constructor handle the same six values in the same order.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderSubmit implements Parcelable {

    private Address delivery_address;
    private List<OrderPayment> payments;
    private List<DeliveryMethod> delivery_methods;
    private List<PickupAddress> pickup_addresses;
    private String delivery_time;
    /**
     * The fee is stored as a double and is not computed from any other field here.
     */
    private double delivery_fee;

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(double delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public Address getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(Address delivery_address) {
        this.delivery_address = delivery_address;
    }

    public List<OrderPayment> getPayments() {
        return payments;
    }

    public void setPayments(List<OrderPayment> payments) {
        this.payments = payments;
    }

    public List<DeliveryMethod> getDelivery_methods() {
        return delivery_methods;
    }

    public void setDelivery_methods(List<DeliveryMethod> delivery_methods) {
        this.delivery_methods = delivery_methods;
    }

    public List<PickupAddress> getPickup_addresses() {
        return pickup_addresses;
    }

    public void setPickup_addresses(List<PickupAddress> pickup_addresses) {
        this.pickup_addresses = pickup_addresses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There is no super call, so the address is the first value in the parcel and the
        // constructor begins by reading it.
        dest.writeParcelable(this.delivery_address, flags);
        dest.writeTypedList(this.payments);
        dest.writeTypedList(this.delivery_methods);
        dest.writeTypedList(this.pickup_addresses);
        dest.writeString(this.delivery_time);
        // Written last; new fields appended after this line must also be read after delivery_fee
        // in the constructor.
        dest.writeDouble(this.delivery_fee);
    }

    public OrderSubmit() {
    }

    /**
     * Lists written as null by writeTypedList come back null here, not as empty lists.
     */
    protected OrderSubmit(Parcel in) {
        this.delivery_address = in.readParcelable(Address.class.getClassLoader());
        this.payments = in.createTypedArrayList(OrderPayment.CREATOR);
        this.delivery_methods = in.createTypedArrayList(DeliveryMethod.CREATOR);
        this.pickup_addresses = in.createTypedArrayList(PickupAddress.CREATOR);
        this.delivery_time = in.readString();
        this.delivery_fee = in.readDouble();
    }

    /**
     * The public static CREATOR field Android looks up to rebuild an OrderSubmit.
     */
    public static final Parcelable.Creator<OrderSubmit> CREATOR = new Parcelable.Creator<OrderSubmit>() {
        @Override
        public OrderSubmit createFromParcel(Parcel source) {
            return new OrderSubmit(source);
        }

        @Override
        public OrderSubmit[] newArray(int size) {
            return new OrderSubmit[size];
        }
    };
}
