/*
 * Shows an order's store and one row per food, where the user can praise or tread the food and add
 * a comment; the confirm button hands off to the presenter. Each row is a ViewHolder that creates
 * a FoodRate and attaches it to its CartFood. The ratings therefore live on the order's own food
 * objects, and the presenter reads them back from there on submit. Rows are built by showOrder,
 * which the presenter calls from subscribe.
 */
package com.telladex.logistics.takeaway.rate;

import static com.google.common.base.Preconditions.checkNotNull;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseDetailFragment;
import com.telladex.logistics.data.CartFood;
import com.telladex.logistics.data.FoodRate;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.Store;

public class RateFragment extends BaseDetailFragment<RateContract.Presenter>
        implements RateContract.View2 {

    public static RateFragment newInstance() {
        return new RateFragment();
    }

    @BindString(R.string.title_takeaway_rate)
    String mTitle;

    @BindView(R.id.iv_store_portrait)
    ImageView ivStorePortrait;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    @BindView(R.id.ll_food_list)
    LinearLayout llFoodList;

    @BindView(R.id.btn_commit_confirm)
    Button btnCommitConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The rows are built once per view, so ratings made before a stop survive the restart.
        if (llFoodList.getChildCount() == 0) {
            // With an order that has no foods, the list stays empty, so this runs again on every
            // start.
            presenter.subscribe();
        }
    }

    @Override
    public void initDetailViews() {
        setRefreshEnabled(false);
    }

    @Override
    public void requestRefresh() {
        setRefreshEnabled(false);
    }

    @OnClick(R.id.btn_commit_confirm)
    public void onClick() {
        // Clicks reach here through the debounced listener that RateFragmentBinding sets on the
        // confirm button.
        presenter.submit();
    }

    /**
     * Holds the widgets of one food row and the FoodRate that row edits. showOrder creates one per
     * row and keeps no reference; the row's listeners hold the holder.
     */
    static class ViewHolder {

        private FoodRate foodRate;

        @BindView(R.id.tv_rate_order_item_name)
        TextView tvRateItemName;

        @BindView(R.id.cb_rate_order_praise)
        CheckBox cbRatePraise;

        @BindView(R.id.cb_rate_order_tread)
        CheckBox cbRateTread;

        @BindView(R.id.et_rate_order_content)
        EditText etRateContent;

        public ViewHolder(View view, CartFood cartFood) {
            // Binding goes through RateFragment$ViewHolder_ViewBinder, which finds the four
            // widgets and attaches the click and text listeners below.
            ButterKnife.bind(this, view);
            // Replaces any FoodRate the CartFood held before, so rebuilding the rows starts every
            // food unrated.
            foodRate = new FoodRate();
            cartFood.setFoodRate(foodRate);
        }

        @OnClick({R.id.cb_rate_order_praise, R.id.cb_rate_order_tread})
        public void onClick(CheckBox checkBox) {
            // Praise and tread work as a pair with at most one checked: checking one unchecks the
            // other, and the hint follows whichever box was clicked.
            switch (checkBox.getId()) {
                case R.id.cb_rate_order_praise:
                    cbRateTread.setChecked(false);
                    etRateContent.setHint(R.string.hint_rate_order_praise);
                    break;
                case R.id.cb_rate_order_tread:
                    cbRatePraise.setChecked(false);
                    etRateContent.setHint(R.string.hint_rate_order_tread);
                    break;
                default:

                    break;
            }

            // The clicked box's tag becomes the status. For example, checking praise stores
            // praise's tag and shows the comment box; clicking it again unchecks it, clears the
            // status and hides the box.
            if (checkBox.isChecked()) {
                etRateContent.setVisibility(View.VISIBLE);
                foodRate.setStatus((String) checkBox.getTag());
            } else {
                // Clearing the text fires onTextChanged, so the description is reset to an empty
                // string before the box is hidden.
                etRateContent.setText("");
                etRateContent.setVisibility(View.GONE);
                foodRate.setStatus(null);
            }
        }

        @OnTextChanged(value = R.id.et_rate_order_content, callback = OnTextChanged.Callback.TEXT_CHANGED)
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit overwrites the description with the field's whole text, not only the
            // changed part.
            foodRate.setDescription(s.toString());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rate;
    }

    private RateContract.Presenter presenter;

    @Override
    public void setPresenter(RateContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showOrder(Order order) {

        // Both the cover image and the name, which is taken from the order rather than the store,
        // are set only when a store is present.
        Store store = order.getStore();
        if (null != store) {
            Glide.with(this)
                    .load(store.getCover_pic())
                    .centerCrop()
                    .into(ivStorePortrait);
            tvStoreName.setText(order.getName());
        }
        // Clearing keeps rows from duplicating should showOrder run again.
        llFoodList.removeAllViews();
        for (CartFood cartFood : order.getFoods()) {
            // Passing the list as the parent with attachToRoot false gives the row its layout
            // params; addView then attaches it.
            View itemLayout = getActivity().getLayoutInflater().inflate(R.layout.item_rate_list,
                    llFoodList, false);

            ViewHolder viewHolder = new ViewHolder(itemLayout, cartFood);
            viewHolder.tvRateItemName.setText(cartFood.getFood_name());
            llFoodList.addView(itemLayout);
        }
    }

    @Override
    public void showSubmitting() {
        // The dialog stays up until the presenter calls dismissDialog on success or on failure.
        showDialog(R.string.dlg_submit_rate_hint, null);
    }

    @Override
    public void showSubmitSuccess() {
        showToast(R.string.tst_submit_rate_successful);
        getActivity().finish();
    }

    @Override
    public void showEmptyRateHint() {
        showToast(R.string.empty_rate_hint);
    }
}
