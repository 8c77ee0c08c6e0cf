/*
 * Pairs a view that renders one Food with a presenter that adds nothing to BasePresenter.
 */
package com.telladex.logistics.takeaway.food.detail;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;
import com.telladex.logistics.data.Food;

interface FoodDetailContract
{
	interface View2 extends BaseView2<Presenter>
	{
		void showFood(Food food);
	}

	interface Presenter extends BasePresenter
	{

	}
}
