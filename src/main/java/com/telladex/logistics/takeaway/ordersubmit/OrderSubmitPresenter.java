/*
 * Drives the order submission screen: it fetches the store's ordering options for the current
 * cart, shows them, lets the user choose among them and sends the order. loadOrderSubmit must
 * succeed before any setter or click handler runs, because they all read orderSubmit. On success,
 * onOrderSubmitLoaded stores the options, shows the returned delivery address and preselects the
 * first delivery method, pickup address and payment. Each click handler opens a choice dialog
 * whose callback goes back through the matching setter, which updates both the field and the view.
 * submitOrder checks the selections and the cart before calling the API, and stop cancels through
 * the repository.
 */
package com.telladex.logistics.takeaway.ordersubmit;

import static com.google.common.base.Preconditions.checkNotNull;

import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.DeliveryMethod;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.OrderPayment;
import com.telladex.logistics.data.OrderSubmit;
import com.telladex.logistics.data.PickupAddress;
import com.telladex.logistics.data.api.OrderApi;
import com.telladex.logistics.data.local.BaseApi;
import com.telladex.logistics.takeaway.menu.CartManager;
import com.telladex.logistics.util.ListUtils;

import java.util.List;

class OrderSubmitPresenter implements OrderSubmitContract.Presenter {
    private final OrderSubmitContract.View view;
    private final OrderApi repository;

    OrderSubmitPresenter(OrderSubmitContract.View view, OrderApi repository, CartManager cart) {
        this.view = checkNotNull(view);
        this.repository = checkNotNull(repository);
        view.setPresenter(this);

        this.cart = checkNotNull(cart);
    }

    /**
     * orderSubmit stays null until the first successful load; the selections below stay null until
     * they are defaulted or chosen, and submitOrder rejects the required ones that are still null.
     */
    private OrderSubmit orderSubmit;
    private CartManager cart;
    private Address deliveryAddress;
    private DeliveryMethod deliveryMethod;
    private OrderPayment payment;
    private PickupAddress pickupAddress;

    @Override
    public void start() {
    }

    @Override
    public void onAddressSelected(Address address) {
        // There is no null check here: whatever address arrives is stored and shown, and
        // submitOrder turns a null address into showAddressRequired for delivery orders.
        deliveryAddress = address;
        view.showAddress(deliveryAddress);
    }

    public void setDeliveryMethod(DeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
        // Requires a loaded orderSubmit. The second argument tells the view whether other choices
        // exist: two methods give true and one gives false. This matches the size >= 2 test that
        // lets onDeliveryMethodClicked open its dialog.
        view.showDeliveryMethod(deliveryMethod, orderSubmit.getDelivery_methods().size() > 1);
    }

    public void setPayment(OrderPayment payment) {
        this.payment = payment;
        view.showPayMode(payment, orderSubmit.getPayments().size() > 1);
    }

    public void setPickupAddress(PickupAddress pickupAddress) {
        this.pickupAddress = pickupAddress;
        view.showPickupAddress(pickupAddress, orderSubmit.getPickup_addresses().size() > 1);
    }

    @Override
    public void onPickUpClicked() {
        final List<PickupAddress> pickupAddresses = orderSubmit.getPickup_addresses();
        // With zero or one pickup address a click does nothing; a single address was already
        // selected by onOrderSubmitLoaded.
        if(!ListUtils.isEmpty(pickupAddresses) && pickupAddresses.size() >= 2) {
            // Labels are built in list order, so the position the dialog returns indexes the same
            // list; for example, position 1 selects the second address.
            CharSequence[] items = new CharSequence[pickupAddresses.size()];
            for(int i = 0; i < pickupAddresses.size(); i ++) {
                items[i] = pickupAddresses.get(i).getDetail();
            }
            view.showSingleChoiceDialog(items, new OrderSubmitContract.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    setPickupAddress(pickupAddresses.get(position));
                }
            });
        }
    }

    @Override
    public void onDeliveryMethodClicked() {
        final List<DeliveryMethod> deliveryMethods = orderSubmit.getDelivery_methods();
        // Follows the same pattern as onPickUpClicked, labelled by method name; the chosen method
        // later decides in submitOrder whether a delivery address or a pickup address is required.
        if(!ListUtils.isEmpty(deliveryMethods) && deliveryMethods.size() >= 2) {
            CharSequence[] items = new CharSequence[deliveryMethods.size()];
            for(int i = 0; i < deliveryMethods.size(); i ++) {
                items[i] = deliveryMethods.get(i).getName();
            }
            view.showSingleChoiceDialog(items, new OrderSubmitContract.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    setDeliveryMethod(deliveryMethods.get(position));
                }
            });
        }
    }

    @Override
    public void onPayModeClicked() {
        final List<OrderPayment> payments = orderSubmit.getPayments();
        // Follows the same pattern again for payments, labelled by payment name.
        if(!ListUtils.isEmpty(payments) && payments.size() >= 2) {
            CharSequence[] items = new CharSequence[payments.size()];
            for(int i = 0; i < payments.size(); i ++) {
                items[i] = payments.get(i).getName();
            }
            view.showSingleChoiceDialog(items, new OrderSubmitContract.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    setPayment(payments.get(position));
                }
            });
        }
    }

    private void onOrderSubmitLoaded(OrderSubmit orderSubmit) {
        // orderSubmit is stored before the setters run, because each setter reads it to compute
        // its flag for further options.
        this.orderSubmit = orderSubmit;
        view.showOrderSubmit(this.orderSubmit, cart);

        onAddressSelected(this.orderSubmit.getDelivery_address());
        // Each list, when non-empty, defaults to its first entry; an empty list leaves the
        // matching field unchanged.
        if(!ListUtils.isEmpty(this.orderSubmit.getDelivery_methods())) {
            setDeliveryMethod(this.orderSubmit.getDelivery_methods().get(0));
        }
        if(!ListUtils.isEmpty(this.orderSubmit.getPickup_addresses())) {
            setPickupAddress(this.orderSubmit.getPickup_addresses().get(0));
        }
        if(!ListUtils.isEmpty(this.orderSubmit.getPayments())) {
            setPayment(this.orderSubmit.getPayments().get(0));
        }
    }

    @Override
    public void loadOrderSubmit() {
        view.showLoading();

        // This call only fetches the options through prepareOrder; the order itself is sent from
        // submitOrder.
        repository.prepareOrder(cart.getStore(), new BaseApi.ItemCallback<OrderSubmit>() {
            @Override
            public void onSuccess(OrderSubmit order) {
                // State and view are filled before hideLoading, so the loading indicator goes away
                // only once the content is in place.
                onOrderSubmitLoaded(order);

                view.hideLoading();
            }

            @Override
            public void onFailure() {
                // Failure only hides the loading indicator; orderSubmit keeps its prior value, so
                // with no earlier success it stays null and submitOrder reports the order invalid.
                view.hideLoading();
            }
        });
    }

    /**
     * Checks run in order and stop at the first one that fails: a delivery order with no address
     * gets showAddressRequired even if payment is also missing. Pickup orders need pickupAddress
     * instead. The cart total must be strictly positive, so Double.compare rejects 0.0.
     */
    @Override
    public void submitOrder(String note) {
        // The order is only sent when all required choices and cart data are present
        if(orderSubmit == null || deliveryMethod == null)
            view.showOrderInvalid();
        else if(deliveryMethod.isDelivery() && deliveryAddress == null)
            view.showAddressRequired();
        else if(payment == null
                || (!deliveryMethod.isDelivery() && pickupAddress == null)
                || cart.getStore() == null || cart.getFoods() == null
                || cart.isEmpty() || Double.compare(cart.getTotalPrice(), 0) <= 0)
            view.showOrderInvalid();
        else {
            // showSubmitting comes before the request, and both callbacks end by calling
            // hideLoading.
            view.showSubmitting();

            // The amount sent is the cart total plus the delivery fee, e.g. 30.0 + 5.0 = 35.0.
            // The cart total already holds the packing fee, which also goes as its own argument,
            // as does the quantity ratio.
            repository.submitOrder(cart.getStore(), deliveryAddress, deliveryMethod, pickupAddress,
                                    cart.getPeopleNumber(), cart.getQuantityRatio(), cart.getPackingFee(), cart.getDeliveryFee(),
                                    cart.getTotalPrice() + cart.getDeliveryFee(), payment, note,
                                    cart.getCartFoods(), new BaseApi.ItemCallback<Order>() {
                        @Override
                        public void onSuccess(Order order) {
                            // On success the order is handed to the view only after hideLoading;
                            // on failure this presenter shows no message.
                            view.hideLoading();

                            view.showOrderCreated(order);
                        }

                        @Override
                        public void onFailure() {
                            view.hideLoading();
                        }
                    });
        }
    }

    @Override
    public void stop() {
        // Called when the screen stops; both requests started by this presenter go through
        // repository, whose cancelAll is invoked here.
        repository.cancelAll();
    }
}
