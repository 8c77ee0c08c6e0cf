/*
 * Attaches the fragment's annotated views and its title string from the inflated layout. It routes
 * five clickable views to the fragment's onClick through debouncing listeners. unbind undoes both
 * steps: it nulls each view field of the fragment and clears the listeners. It uses the click
 * views it keeps for that purpose, three of which have no field on the fragment.
 */
package com.telladex.logistics.takeaway.food.detail;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragmentUnbinder;

public class FoodDetailFragmentUnbinder<T extends FoodDetailFragment> extends BaseFragmentUnbinder<T> {

  private View cartAddView;

  private View backView;

  private View subCountView;

  private View addCountView;

  private View evaluationView;

  public FoodDetailFragmentUnbinder(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    // findRequiredViewAsType throws if the id is missing from source. The quoted text names the
    // field in that error.
    target.bannerFoodPics = finder.findRequiredViewAsType(source, R.id.banner_food_pics, "field 'bannerFoodPics'", BGABanner.class);
    target.tvFoodName = finder.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvMonthTurnover = finder.findRequiredViewAsType(source, R.id.tv_month_turnover, "field 'tvMonthTurnover'", TextView.class);
    target.tvFoodPrice = finder.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodCartCount = finder.findRequiredViewAsType(source, R.id.tv_food_cart_count, "field 'tvFoodCartCount'", TextView.class);
    target.tvFoodDesc = finder.findRequiredViewAsType(source, R.id.tv_food_desc, "field 'tvFoodDesc'", TextView.class);
    // This view is both a field and a click target. It is looked up once, cast for the field, and
    // kept in cartAddView so unbind can clear its listener.
    view = finder.findRequiredView(source, R.id.tv_cart_food_add, "field 'tvCartFoodAdd' and method 'onClick'");
    target.tvCartFoodAdd = finder.castView(view, R.id.tv_cart_food_add, "field 'tvCartFoodAdd'", TextView.class);
    cartAddView = view;
    // DebouncingOnClickListener lets through one click and ignores clicks that arrive right after
    // it, so a quick double tap does not add the food twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llCartFoodAdd = finder.findRequiredViewAsType(source, R.id.ll_cart_food_add, "field 'llCartFoodAdd'", LinearLayout.class);
    target.tvPositiveRatio = finder.findRequiredViewAsType(source, R.id.tv_positive_ratio, "field 'tvPositiveRatio'", TextView.class);
    target.tvEvaluationCount = finder.findRequiredViewAsType(source, R.id.tv_evaluation_count, "field 'tvEvaluationCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The minus, plus and evaluation views have no field on the fragment. The references kept here
    // are the only handle unbind has on them.
    view = finder.findRequiredView(source, R.id.iv_sub_count, "method 'onClick'");
    subCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_count, "method 'onClick'");
    addCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluation, "method 'onClick'");
    evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    // The title comes from resources, not from a view, so it needs no clearing in unbind.
    target.mTitle = res.getString(R.string.title_food_detail);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the field clearing below does
    // not depend on this.target afterwards.
    T target = this.target;
    super.unbind();
    // Nulling the fields stops the fragment from holding its old views after they are destroyed.
    target.bannerFoodPics = null;
    target.tvFoodName = null;
    target.tvMonthTurnover = null;
    target.tvFoodPrice = null;
    target.tvFoodCartCount = null;
    target.tvFoodDesc = null;
    target.tvCartFoodAdd = null;
    target.llCartFoodAdd = null;
    target.tvPositiveRatio = null;
    target.tvEvaluationCount = null;
    target.ivBack = null;

    // Each kept view has its listener removed before the reference is dropped, so the views no
    // longer call into the fragment.
    cartAddView.setOnClickListener(null);
    cartAddView = null;
    backView.setOnClickListener(null);
    backView = null;
    subCountView.setOnClickListener(null);
    subCountView = null;
    addCountView.setOnClickListener(null);
    addCountView = null;
    evaluationView.setOnClickListener(null);
    evaluationView = null;

  }
}
