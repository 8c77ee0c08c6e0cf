/*
 * Holds one order: payment details, store, the food lines, fees, delivery or pickup choice, the
 * status history and a current status string. The is-style predicates compare current_status
 * against the string constants declared at the top of the class. isFinish also consults the
 * is_canceled flag. The object can travel as an Android Parcel. writeToParcel writes Base's fields
 * and then each field of this class in a fixed sequence, nesting Parcelable children. The
 * protected Parcel constructor must read that exact sequence back, and CREATOR exposes it to
 * Android.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Order extends Base {

    /**
     * Status values matched against current_status with String.equals, so a status only counts if
     * it matches one of these strings exactly, including case.
     */
    public static final String PAYING = "paying";
    public static final String CHECKING = "checking";
    public static final String ACCEPTING = "accepting";
    public static final String ASSIGNING = "assigning";
    public static final String COMPLETING = "completing";
    public static final String PAID = "paid";
    public static final String ACCEPTED = "accepted";
    public static final String ASSIGNED = "assigned";
    public static final String COMPLETED = "completed";
    public static final String CANCELED = "canceled";
    /**
     * Neither CANCELED_BY_ constant has a predicate in this class, and isFinish does not test for
     * them.
     */
    public static final String CANCELED_BY_UNACCEPTED = "canceled_by_unaccepted";
    public static final String CANCELED_BY_UNPAID = "canceled_by_unpaid";

    private String payment;
    private String payment_type;
    private Store store;
    private String order_number;
    private double quantity;
    /**
     * count is an int kept separately from the double quantity; neither is computed from the other
     * or from the foods list here.
     */
    private int count;
    private double packing_fee;
    /**
     * The total is a String while packing_fee and delivery_fee are doubles; the class never adds
     * the fees into total.
     */
    private String total;
    /**
     * The is_paid flag is independent of current_status: is_paid() returns this flag, while
     * isPaid() compares current_status with "paid", so the two can disagree.
     */
    private boolean is_paid;
    private String current_status;
    private String remarks;
    private boolean is_canceled;
    private List<CartFood> foods;
    private DeliveryMan deliveryman;
    private Address address;
    private DeliveryMethod delivery_method;
    private PickupAddress pickup_address;
    private String name;
    private String pretty_time;
    /**
     * The status list and current_status are separate fields; the predicates read only
     * current_status and never look at this list.
     */
    private List<OrderStatus> status;
    private String status_string;
    private long time_left;
    private List<OrderPaymentType> payment_types;
    private String status_description;
    private String delivery_time;
    private boolean is_evaluated;
    private double delivery_fee;

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPacking_fee() {
        return packing_fee;
    }

    public void setPacking_fee(double packing_fee) {
        this.packing_fee = packing_fee;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(double delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public boolean is_evaluated() {
        return is_evaluated;
    }

    public void setIs_evaluated(boolean is_evaluated) {
        this.is_evaluated = is_evaluated;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getStatus_string() {
        return status_string;
    }

    public void setStatus_string(String status_string) {
        this.status_string = status_string;
    }

    public String getStatus_description() {
        return status_description;
    }

    public void setStatus_description(String status_description) {
        this.status_description = status_description;
    }

    public List<OrderPaymentType> getPayment_types() {
        return payment_types;
    }

    public void setPayment_types(List<OrderPaymentType> payment_types) {
        this.payment_types = payment_types;
    }

    public PickupAddress getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(PickupAddress pickup_address) {
        this.pickup_address = pickup_address;
    }

    public DeliveryMethod getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(DeliveryMethod delivery_method) {
        this.delivery_method = delivery_method;
    }

    public long getTime_left() {
        return time_left;
    }

    public void setTime_left(long time_left) {
        this.time_left = time_left;
    }

    public List<OrderStatus> getStatus() {
        return status;
    }

    public void setStatus(List<OrderStatus> status) {
        this.status = status;
    }

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public DeliveryMan getDeliveryman() {
        return deliveryman;
    }

    public void setDeliveryman(DeliveryMan deliveryman) {
        this.deliveryman = deliveryman;
    }

    public List<CartFood> getFoods() {
        return foods;
    }

    public void setFoods(List<CartFood> foods) {
        this.foods = foods;
    }

    public boolean is_canceled() {
        return is_canceled;
    }

    public void setIs_canceled(boolean is_canceled) {
        this.is_canceled = is_canceled;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }

    public boolean is_paid() {
        return is_paid;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * Calling equals on the constant keeps every predicate null-safe: with current_status null
     * each one returns false instead of throwing.
     */
    public boolean isPaying() {
        return (PAYING.equals(current_status));
    }

    public boolean isChecking() {
        return (CHECKING.equals(current_status));
    }

    public boolean isAccepting() {
        return (ACCEPTING.equals(current_status));
    }

    public boolean isAssigning() {
        return (ASSIGNING.equals(current_status));
    }

    public boolean isCompleting() {
        return (COMPLETING.equals(current_status));
    }

    public boolean isPaid() {
        return (PAID.equals(current_status));
    }

    public boolean isAccepted() {
        return (ACCEPTED.equals(current_status));
    }

    public boolean isAssigned() {
        return (ASSIGNED.equals(current_status));
    }

    public boolean isCompleted() {
        return (COMPLETED.equals(current_status));
    }

    /**
     * True when the status is "completed" or "canceled", or when is_canceled is set regardless of
     * status. For example, status "canceled_by_unpaid" with is_canceled false gives false, but the
     * same status with is_canceled true gives true.
     */
    public boolean isFinish() {
        return (COMPLETED.equals(current_status) || CANCELED.equals(current_status) || is_canceled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base writes first; the constructor's super(in) must consume those bytes before this
        // class reads its own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.payment);
        dest.writeString(this.payment_type);
        // writeParcelable records the child's class name and then its contents; a null child is
        // written as a marker that readParcelable turns back into null.
        dest.writeParcelable(this.store, flags);
        dest.writeString(this.order_number);
        dest.writeDouble(this.quantity);
        dest.writeInt(this.count);
        dest.writeDouble(this.packing_fee);
        dest.writeString(this.total);
        // Booleans are stored as a single byte each, 1 or 0, and read back with != 0.
        dest.writeByte(this.is_paid ? (byte) 1 : (byte) 0);
        dest.writeString(this.current_status);
        dest.writeString(this.remarks);
        dest.writeByte(this.is_canceled ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.foods);
        dest.writeParcelable(this.deliveryman, flags);
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.delivery_method, flags);
        dest.writeParcelable(this.pickup_address, flags);
        dest.writeString(this.name);
        dest.writeString(this.pretty_time);
        dest.writeTypedList(this.status);
        dest.writeString(this.status_string);
        dest.writeLong(this.time_left);
        dest.writeTypedList(this.payment_types);
        dest.writeString(this.status_description);
        dest.writeString(this.delivery_time);
        dest.writeByte(this.is_evaluated ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.delivery_fee);
    }

    public Order() {
    }

    /**
     * Mirrors writeToParcel field for field; the order, not the names, ties each read to its
     * write.
     */
    protected Order(Parcel in) {
        super(in);
        this.payment = in.readString();
        this.payment_type = in.readString();
        // The class loader passed here is used to resolve the class name written by
        // writeParcelable and to find that class's CREATOR.
        this.store = in.readParcelable(Store.class.getClassLoader());
        this.order_number = in.readString();
        this.quantity = in.readDouble();
        this.count = in.readInt();
        this.packing_fee = in.readDouble();
        this.total = in.readString();
        this.is_paid = in.readByte() != 0;
        this.current_status = in.readString();
        this.remarks = in.readString();
        this.is_canceled = in.readByte() != 0;
        // Rebuilds each element through CartFood.CREATOR; the element type must match what
        // writeTypedList wrote, and a list written as null comes back null.
        this.foods = in.createTypedArrayList(CartFood.CREATOR);
        this.deliveryman = in.readParcelable(DeliveryMan.class.getClassLoader());
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.delivery_method = in.readParcelable(DeliveryMethod.class.getClassLoader());
        this.pickup_address = in.readParcelable(PickupAddress.class.getClassLoader());
        this.name = in.readString();
        this.pretty_time = in.readString();
        this.status = in.createTypedArrayList(OrderStatus.CREATOR);
        this.status_string = in.readString();
        this.time_left = in.readLong();
        this.payment_types = in.createTypedArrayList(OrderPaymentType.CREATOR);
        this.status_description = in.readString();
        this.delivery_time = in.readString();
        this.is_evaluated = in.readByte() != 0;
        // delivery_fee is the last value both written and read; appending new fields after it in
        // both methods keeps the rest of the order intact.
        this.delivery_fee = in.readDouble();
    }

    /**
     * Android finds this public static field by name when unmarshalling an Order; newArray
     * supplies typed arrays.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
