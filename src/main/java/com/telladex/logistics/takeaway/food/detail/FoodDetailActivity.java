/*
 * Shows one Food in a FoodDetailFragment. The food arrives as a parcelable intent extra and is
 * kept in the saved state across re-creation. Each onCreate wires the fragment to a new
 * FoodDetailPresenter that holds it.
 */
package com.telladex.logistics.takeaway.food.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.Food;
import com.telladex.logistics.util.FragmentHelper;

public class FoodDetailActivity extends BaseActivity
{
	/**
	 * One key names both the intent extra written by start and the saved-state entry, so both
	 * paths read the Food back under the same name.
	 */
	public static String EXTRA_FOOD_TAG = "export_food_tag";
	private Food food;

	@Override
	protected void onFreshCreate()
	{
		super.onFreshCreate();
		food = getIntent().getParcelableExtra(EXTRA_FOOD_TAG);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_detail);
		FoodDetailFragment foodDetailFragment = (FoodDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
		if (foodDetailFragment == null)
		{
			foodDetailFragment = FoodDetailFragment.newInstance();
			FragmentHelper.addFragment(getSupportFragmentManager(), foodDetailFragment, R.id.fragment_layout);
		}
		// The constructor rejects a null food and calls setPresenter on the fragment, so food must
		// already be set at this point.
		new FoodDetailPresenter(foodDetailFragment, food);
	}

	public static void start(Fragment fragment, Food food)
	{
		Intent intent = new Intent(fragment.getActivity(), FoodDetailActivity.class);
		intent.putExtra(EXTRA_FOOD_TAG, food);
		fragment.startActivity(intent);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState)
	{
		super.restoreState(savedInstanceState);
		food = savedInstanceState.getParcelable(EXTRA_FOOD_TAG);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putParcelable(EXTRA_FOOD_TAG, food);
	}

}
