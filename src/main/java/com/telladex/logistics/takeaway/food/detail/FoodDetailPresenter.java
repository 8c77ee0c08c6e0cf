package com.telladex.logistics.takeaway.food.detail;

import com.telladex.logistics.data.Food;

import static com.google.common.base.Preconditions.checkNotNull;

public class FoodDetailPresenter implements FoodDetailContract.Presenter
{
	private Food food;
	private final FoodDetailContract.View2 view;

	public FoodDetailPresenter(FoodDetailContract.View2 view, Food food)
	{
		this.view = checkNotNull(view);
		// A null food throws here, so the activity must provide one before it creates this
		// presenter.
		this.food = checkNotNull(food);
		this.view.setPresenter(this);
	}

	@Override
	public void subscribe()
	{
		// Pushes the stored food to the view each time subscribe() is called, without any loading.
		view.showFood(food);
	}

	@Override
	public void unsubscribe()
	{

	}
}
