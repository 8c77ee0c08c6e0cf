/*
 * Unit tests of CartManager's rules on fresh Store and Food objects, without screens or server.
 * The store and food builders take their ids from one running counter, so each test's stores get
 * carts of their own. The tests cover the delivery fee formula, one line per food with packing in
 * the total, change notifications, choosing a cart by store and reset.
 */
package com.telladex.logistics.takeaway.menu;

import com.telladex.logistics.data.Food;
import com.telladex.logistics.data.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The cart's rules, directly on CartManager (one cart per store id, kept for the process). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Shared by the store and food builders, so no two objects made here share an id.
     */
    private static long nextId = 970000;

    private static Store store(double deliveryFee, double additionFee, int floorQuantity) {
        Store s = new Store();
        s.setId(nextId++);
        s.setIs_open(true);
        s.setDelivery_fee(deliveryFee);
        s.setAddition_fee(additionFee);
        s.setFloor_quantity(floorQuantity);
        return s;
    }

    private static Food food(double price, double packingFee, double quantityRatio) {
        Food f = new Food();
        f.setId(nextId++);
        f.setPrice(price);
        f.setPacking_fee(packingFee);
        f.setQuantity_ratio(quantityRatio);
        return f;
    }

    @Test
    public void deliveryFeeIsCeilOfRatioOverFloorTimesAdditionPlusBase() {
        CartManager cart = CartManager.forStore(store(2.0, 1.5, 2));
        Food whole = food(10, 1, 1.0);
        Food half = food(3, 0.5, 0.5);
        assertEquals("a new cart already costs the base fee", 2.0, cart.getDeliveryFee(), 1e-9);
        cart.addFood(whole, 2);
        assertEquals("Σratio at the floor", 2.0, cart.getDeliveryFee(), 1e-9);
        cart.addFood(half);
        assertEquals("0.5 over the floor counts as one", 3.5, cart.getDeliveryFee(), 1e-9);
        cart.addFood(whole);
        assertEquals(3.5, cart.getQuantityRatio(), 1e-9);
        assertEquals("1.5 over the floor counts as two", 5.0, cart.getDeliveryFee(), 1e-9);
        cart.clear();
        assertEquals(2.0, cart.getDeliveryFee(), 1e-9);
    }

    @Test
    public void addingAndRemovingKeepOneLinePerFoodWithPackingInTheTotal() {
        final int[] changes = {0};
        CartManager cart = CartManager.forStore(store(2.0, 1.0, 3));
        // The listener counts one notification per change; the three adds bring it to 3.
        cart.addListener(() -> changes[0]++);
        Food noodles = food(12, 1, 1.0);
        Food tea = food(5, 0.5, 0.5);
        cart.addFood(noodles);
        cart.addFood(noodles);
        cart.addFood(tea, 3);
        assertEquals(2, cart.getKindCount());
        assertEquals(5, cart.getTotalCount());
        // The total includes packing: 24 + 15 + 2 + 1.5 = 42.5.
        assertEquals(2 * 12 + 3 * 5 + 2 * 1 + 3 * 0.5, cart.getTotalPrice(), 1e-9);
        assertEquals(3.5, cart.getPackingFee(), 1e-9);

        cart.removeFood(food(1, 0, 1));
        assertEquals("a food not in the cart changes nothing", 3, changes[0]);
        cart.decreaseAt(1, 3);
        assertEquals("the last unit drops the line", 1, cart.getKindCount());
        cart.increaseAt(0);
        cart.removeFood(noodles, 1);
        assertEquals(2, cart.getCountById(noodles.getId()));
        assertEquals(0, cart.getCountById(tea.getId()));
        // Noodles go back up to 3 and down to 2, so the total is 2 × 12 + 2 × 1 = 26; the
        // decrease, increase and remove make 6 notifications.
        assertEquals(26.0, cart.getTotalPrice(), 1e-9);
        assertEquals(6, changes[0]);
        cart.clear();
        assertTrue(cart.isEmpty());
        assertEquals(0, cart.getTotalPrice(), 1e-9);
    }

    @Test
    public void eachStoreKeepsItsOwnCart() {
        Store first = store(2.0, 1.0, 3);
        CartManager cart = CartManager.forStore(first);
        Food food = food(8, 0, 1);
        cart.addFood(food);
        CartManager other = CartManager.forStore(store(2.0, 1.0, 3));
        assertNotSame(cart, other);
        // Asking for a new store's cart makes it the current one.
        assertSame(other, CartManager.getCurrent());
        assertTrue(other.isEmpty());
        // Asking for the first store again returns its earlier cart with its contents, and makes
        // it current again.
        assertSame(cart, CartManager.forStore(first));
        assertEquals(1, CartManager.getCurrent().getCountById(food.getId()));
    }

    @Test
    public void aResetCartIsEmptyAndTakesFoodAgain() {
        Store store = store(2.0, 1.0, 3);
        CartManager cart = CartManager.forStore(store);
        Food food = food(8, 0, 1);
        cart.addFood(food);
        cart.reset();
        assertTrue(CartManager.forStore(store).isEmpty());
        // After reset, the cart still accepts food; one item at 8 with no packing totals 8.
        cart.addFood(food);
        assertEquals(8.0, cart.getTotalPrice(), 1e-9);
    }
}
