/*
 * Keeps one shopping cart per store and works out its totals. A static map keyed by store id holds
 * every cart; forStore fetches or creates a store's cart and makes it the one getCurrent returns.
 * Each add, remove, increase, decrease or clear goes through notifyListeners, which first
 * recomputes count, price, packing fee and delivery fee from the lines and the store, then calls
 * each registered CartChangeListener.
 */
package com.telladex.logistics.takeaway.menu;

import android.support.v4.util.LongSparseArray;

import com.telladex.logistics.data.CartFood;
import com.telladex.logistics.data.Food;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.util.Global;

import java.util.ArrayList;
import java.util.List;

public class CartManager {

    /**
     * Every cart opened so far, keyed by store id; nothing here removes an entry, so forStore
     * hands back a store's earlier cart with its items still in it.
     */
    private static LongSparseArray<CartManager> carts = new LongSparseArray<>();
    private static CartManager instance;

    private List<CartChangeListener> listeners;
    /**
     * Cart lines keyed by food id; LongSparseArray keeps its keys sorted, so position-based
     * methods see lines in ascending food id order.
     */
    private LongSparseArray<CartFood> foods;
    private Store store;
    private double totalPrice = 0;
    private int totalCount;
    /**
     * Sum of each line's quantity ratio times its count; recalculate turns it into the delivery
     * fee.
     */
    private double totalQuantityRatio;
    private double totalPackingFee = 0;
    private double deliveryFee = 0;
    private long storeId;
    private int peopleNumber = 1;

    private CartManager(Store store) {
        // reset creates the empty food map; the store's own fields are set after it.
        reset();
        this.store = store;
        this.storeId = store.getId();
        recalculate();
    }

    public static CartManager getCurrent() {
        // NOTE 添加Cart的是单例模式
        return instance;
    }

    // TODO 单例带参数应该同步
    static CartManager forStore(Store store) {
        // On a hit only the Store object is swapped in; items, listeners and totals stay as they
        // were, and the fees are not recomputed until the next cart change.
        instance = carts.get(store.getId());
        if (null == instance) {
            instance = new CartManager(store);
            carts.put(store.getId(), instance);
        } else {
            instance.updateStore(store);
        }
        return instance;
    }


    public Store getStore() {
        return store;
    }

    public void addFood(Food food) {
        addFood(food, 1);
    }

    public void addFood(Food food, int count) {
        // An existing line grows by count, so 2 plus 1 gives 3; otherwise a new CartFood is stored
        // under its food id, tagged with this cart's storeId.
        CartFood cartFood = foods.get(food.getId());
        if (null == cartFood) {
            cartFood = new CartFood(food, count, storeId);
            foods.put(cartFood.getFood_id(), cartFood);
        } else {
            cartFood.setCount(cartFood.getCount() + count);
        }
        notifyListeners();
    }


    public void removeFood(Food food) {
        removeFood(food, 1);
    }

    public void removeFood(Food food, int count) {
        CartFood cartFood = foods.get(food.getId());
        if (null != cartFood) {
            // Dropping to zero or below removes the line, so 2 minus 3 removes it rather than
            // keeping -1; a food not in the cart changes nothing and notifies no one.
            int rest = cartFood.getCount() - count;
            if (rest <= 0) {
                foods.remove(cartFood.getFood_id());
            } else {
                cartFood.setCount(rest);
            }
            notifyListeners();
        }
    }

    public void increaseAt(int position) {
        increaseAt(position, 1);
    }

    public void increaseAt(int position, int count) {
        // position counts lines in ascending food id order, the same order getFoodAt and
        // getCartFoods use.
        CartFood food = foods.valueAt(position);
        if (null != food) {
            food.setCount(food.getCount() + count);
            notifyListeners();
        }
    }

    public void decreaseAt(int position) {
        decreaseAt(position, 1);
    }

    public void decreaseAt(int position, int count) {
        CartFood food = foods.valueAt(position);
        if (null != food) {
            int rest = food.getCount() - count;
            if (rest <= 0) {
                foods.removeAt(position);
            } else {
                food.setCount(rest);
            }
            notifyListeners();
        }
    }

    public void clear() {
        foods.clear();
        // Only two totals are zeroed here; notifyListeners recomputes all of them anyway, delivery
        // fee included.
        totalCount = 0;
        totalPrice = 0;
        notifyListeners();
    }

    public void reset() {
        // Zeroes storeId and drops all listeners but keeps store; fee totals are not recomputed,
        // so they keep old values until the next change.
        storeId = 0;
        foods = new LongSparseArray<CartFood>();
        totalPrice = 0;
        totalCount = 0;
        listeners = null;
    }

    public boolean isEmpty() {

        return foods.size() == 0;
    }

    public void addListener(CartChangeListener listener) {
        if (null == listeners) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(CartChangeListener listener) {
        if (null != listeners) {
            listeners.remove(listener);
        }
    }

    private void notifyListeners() {
        // Totals are recomputed before the listener check, so they stay current even with no one
        // listening.
        recalculate();
        if (null == listeners) {
            return;
        }
        for (CartChangeListener listener : listeners) {
            listener.onCartChanged();
        }
    }

    private void recalculate() {
        totalPrice = 0;
        totalCount = 0;
        totalQuantityRatio = 0;
        totalPackingFee = 0;
        deliveryFee = 0;
        for (int i = 0; i < foods.size(); i++) {
            CartFood food = foods.valueAt(i);
            int count = food.getCount();
            totalCount += count;
            // Only food prices go in here; packing fees are added after the loop, so totalPrice
            // covers food plus packing but not delivery.
            totalPrice += food.getFood_price() * count;
            totalQuantityRatio += food.getQuantity_ratio() * count;
            totalPackingFee += food.getPacking_fee() * count;
        }
        // 计算配送费
        double additionCount = Math.ceil(totalQuantityRatio - store.getFloor_quantity());
        deliveryFee = (additionCount > 0 ? additionCount : 0) * store.getAddition_fee() + store.getDelivery_fee();
        // 计算总的费用
        totalPrice += totalPackingFee;
    }

    public CartFood getFoodAt(int position) {
        return foods.valueAt(position);
    }

    public int getCountById(long id) {
        CartFood cartFood = foods.get(id);
        return null == cartFood ? 0 : cartFood.getCount();
    }

    public int getKindCount(){
        return foods == null ? 0 : foods.size();
    }

    public LongSparseArray<CartFood> getFoods() {
        return foods;
    }

    public double getTotalPrice() {
        return Math.abs(totalPrice);
    }

    public String getFormattedTotal() {
        return Global.priceFormat.format(getTotalPrice());
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<CartFood> getCartFoods() {
        List<CartFood> cartFoods = new ArrayList<>();
        for (int i = 0; i < foods.size(); i++) {
            cartFoods.add(foods.valueAt(i));
        }
        return cartFoods;
    }

    public boolean isStoreOpen() {
        return store.is_open();
    }

    public void updateStore(Store store) {
        this.store = store;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public double getPackingFee() {
        return totalPackingFee;
    }

    public int getItemCount() {
        return totalCount;
    }

    public double getQuantityRatio(){
        return totalQuantityRatio;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public interface CartChangeListener {

        void onCartChanged();
    }

}
