/*
 * Drives the rating screen for one order. subscribe hands the order to the view, which builds its
 * rows. submit gathers the FoodRate objects those rows attached to the order's CartFood items and
 * keeps the ones marked liked or disliked. It sends them to rateOrder as one JSON array.
 */
package com.telladex.logistics.takeaway.rate;

import static com.google.common.base.Preconditions.checkNotNull;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.CartFood;
import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.FoodRate;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.api.OrderApi;
import com.telladex.logistics.data.local.BaseApi;

import java.util.ArrayList;
import java.util.List;

public class RatePresenter implements BaseApi.ItemCallback,RateContract.Presenter {
    private final OrderApi repository;
    private final RateContract.View2 view;
    private Order order;

    public RatePresenter(RateContract.View2 view,
                                OrderApi repository, Order order) {
        this.repository = checkNotNull(repository);
        this.view = checkNotNull(view);
        // The order is required because both subscribe and submit read it.
        this.order = checkNotNull(order);
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        view.showOrder(order);
    }

    @Override
    public void submit() {
        List<FoodRate> foodRates = new ArrayList<>();
        for (CartFood cartFood : order.getFoods()) {
            FoodRate foodRate = cartFood.getFoodRate();
            if(null != foodRate && (foodRate.is_like() || foodRate.is_dislike())) {
                // Each kept rate is stamped with its food's id. For example, with foods A, B and C
                // where only B is liked, the JSON holds one element carrying B's id.
                foodRate.setId(cartFood.getFood_id());
                foodRates.add(foodRate);
            }
        }
        // Nothing is sent when no food was rated; the view only shows a hint.
        if(com.telladex.logistics.util.ListUtils.isEmpty(foodRates)){
            view.showEmptyRateHint();
        }else {
            view.showSubmitting();
            repository.rateOrder(order.getUuid(), JSONObject.toJSONString(foodRates),
                    new BaseApi.ItemCallback<EmptyHolder>() {
                        @Override
                        public void onSuccess(EmptyHolder result) {
                            // On success the view shows its toast and finishes before the dialog
                            // is dismissed.
                            view.showSubmitSuccess();
                            view.dismissDialog();
                        }

                        @Override
                        public void onFailure() {
                            // A failure only closes the dialog. The ratings stay on the CartFood
                            // items, so pressing submit again sends them again.
                            view.dismissDialog();
                        }
                    });
        }
    }

    @Override
    public void unsubscribe() {
        repository.cancelAll();
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure() {

    }
}
