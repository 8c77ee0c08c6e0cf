/*
 * Renders one Food and lets the user change its quantity in the current cart. When the fragment
 * starts, the presenter pushes the food through showFood. That fills the texts and the image
 * banner, and shows either the add button or the count stepper. Clicks change
 * CartManager.getCurrent(), and its onCartChanged callback redraws only the count controls. A
 * child MenuCartFragment with its own CartPresenter shows the cart inside this screen.
 */
package com.telladex.logistics.takeaway.food.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseDetailFragment;
import com.telladex.logistics.data.Food;
import com.telladex.logistics.data.api.stub.ContextApi;
import com.telladex.logistics.takeaway.menu.CartManager;
import com.telladex.logistics.takeaway.menu.cart.CartPresenter;
import com.telladex.logistics.takeaway.menu.cart.MenuCartFragment;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.util.ListUtils;
import com.telladex.logistics.util.ScreenUtils;

import static com.google.common.base.Preconditions.checkNotNull;

public class FoodDetailFragment extends BaseDetailFragment<FoodDetailContract.Presenter> implements FoodDetailContract.View2, CartManager.CartChangeListener
{

	@BindView(R.id.banner_food_pics)
	BGABanner	 bannerFoodPics;
	@BindView(R.id.tv_food_name)
	TextView	 tvFoodName;
	@BindView(R.id.tv_month_turnover)
	TextView	 tvMonthTurnover;
	@BindView(R.id.tv_food_price)
	TextView	 tvFoodPrice;
	@BindView(R.id.tv_food_cart_count)
	TextView	 tvFoodCartCount;
	@BindView(R.id.tv_food_desc)
	TextView	 tvFoodDesc;
	@BindView(R.id.tv_cart_food_add)
	TextView	 tvCartFoodAdd;
	@BindView(R.id.ll_cart_food_add)
	LinearLayout llCartFoodAdd;
	@BindView(R.id.tv_positive_ratio)
	TextView tvPositiveRatio;
	@BindView(R.id.tv_evaluation_count)
	TextView	tvEvaluationCount;
	@BindString(R.string.title_food_detail)
	String mTitle;
	@BindView(R.id.iv_back)
	ImageView ivBack;

	private FoodDetailContract.Presenter presenter;
	private Food food;
	private CartManager cart;
	private MenuCartFragment menuCart;

	public static FoodDetailFragment newInstance()
	{
		return new FoodDetailFragment();
	}

	@Override
	public void initDetailViews()
	{
		getActivity().setTitle(mTitle);
		setRefreshEnabled(false);
		// The same CartManager instance is used later by showFood, the click handler,
		// onCartChanged and onDestroy.
		cart = CartManager.getCurrent();
		// The fragment registers as a cart listener only if the store is open. Otherwise the add
		// button starts disabled.
		if (cart.isStoreOpen())
		{
			tvCartFoodAdd.setEnabled(true);
			cart.addListener(this);
		} else
		{
			tvCartFoodAdd.setEnabled(false);
		}
		// This makes the banner square: on a screen 1080 px wide it becomes 1080 px tall.
		bannerFoodPics.getLayoutParams().height = ScreenUtils.getScreenWidth(getContext());
		bannerFoodPics.setAdapter(new BGABanner.Adapter()
		{
			@Override
			public void fillBannerItem(BGABanner banner, View view, Object model, int position)
			{
				// Each model is one element of the food's image list, so that list must hold
				// Strings for this cast to work.
				Glide.with(FoodDetailFragment.this).load((String) model).centerCrop().into((ImageView) view);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This runs in onCreate, before any view exists, so the child cart fragment and its
		// presenter are in place before the layout is inflated.
		setupMenuCart();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Calls presenter.subscribe() on every start, so the presenter must already be set by the
		// activity's onCreate.
		presenter.subscribe();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The presenter's unsubscribe currently does nothing, but the call keeps the
		// subscribe/unsubscribe pairing with onStart.
		presenter.unsubscribe();
		// removeListener is called even when initDetailViews never added this listener.
		cart.removeListener(this);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_food_detail;
	}

	@Override
	public boolean isActive()
	{
		return isAdded();
	}

	@Override
	public void requestRefresh()
	{

	}

	@Override
	public void setPresenter(FoodDetailContract.Presenter presenter)
	{
		// A null presenter fails here rather than later in onStart.
		this.presenter = checkNotNull(presenter);
	}

	@Override
	public void showFood(Food food)
	{
		this.food = food;
		tvFoodDesc.setText(food.getDescription());
		tvFoodName.setText(food.getName());
		tvFoodPrice.setText(Global.priceFormat.format(food.getPrice()));
		// With an empty or null image list, the banner keeps whatever data it had.
		if (!ListUtils.isEmpty(food.getImage_list()))
		{
			// Autoplay is off for a single image and on for two or more.
			bannerFoodPics.setAutoPlayAble(food.getImage_list().size() > 1);
			bannerFoodPics.setData(food.getImage_list(), null);
		}
		// The cart count picks the control. With 0, only the add button shows. With 2, the stepper
		// shows with "2".
		int count = cart.getCountById(this.food.getId());
		llCartFoodAdd.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		tvCartFoodAdd.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
		tvFoodCartCount.setText(String.valueOf(count));
		// An empty or null value clears the text instead of formatting the pattern around nothing.
		tvMonthTurnover.setText(TextUtils.isEmpty(food.getMonth_turnover()) ? null : getString(R.string.format_month_turnover, food.getMonth_turnover()));
		tvPositiveRatio.setText(TextUtils.isEmpty(food.getPositive_ratio()) ? null : getString(R.string.format_food_detail_positive_ratio, food.getPositive_ratio()));
		tvEvaluationCount.setText(TextUtils.isEmpty(food.getEvaluation_count()) ? null : getString(R.string.format_evaluation_count, food.getEvaluation_count()));
	}

	@OnClick({R.id.tv_cart_food_add, R.id.iv_add_count, R.id.iv_sub_count, R.id.iv_back, R.id.ll_evaluation})
	public void onClick(View view)
	{
		// The add button and the plus icon both call addFood. The resulting onCartChanged
		// callback, not this method, updates the visible count.
		switch (view.getId())
		{
			case R.id.tv_cart_food_add:
				cart.addFood(food);
				break;
			case R.id.iv_add_count:
				cart.addFood(food);
				break;
			case R.id.iv_sub_count:
				cart.removeFood(food);
				break;
			case R.id.iv_back:
				getActivity().finish();
				break;
		}
	}

	@Override
	public void onCartChanged()
	{
		// The guard skips redraws while the view is not attached. This relies on food having been
		// set by showFood.
		if (isViewAdded())
		{
			int count = cart.getCountById(food.getId());
			llCartFoodAdd.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
			tvCartFoodAdd.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
			tvFoodCartCount.setText(String.valueOf(count));
		}
	}

	private void setupMenuCart()
	{
		// After re-creation, the child fragment manager already holds the cart fragment, so it is
		// reused and not added a second time.
		menuCart = (MenuCartFragment) getChildFragmentManager().findFragmentById(R.id.fl_menu_cart);
		if (menuCart == null)
		{
			menuCart = MenuCartFragment.newInstance();
			getChildFragmentManager().beginTransaction().add(R.id.fl_menu_cart, menuCart).commit();
		}
		// A new CartPresenter is built on every onCreate and joined to whichever cart fragment is
		// current.
		new CartPresenter(menuCart, new ContextApi(getContext()));
	}
}
