/*
 * Shows a store's menu as two linked lists, categories and foods, with a cart panel in a child
 * fragment. setStore picks the store's CartManager and registers this fragment, so every cart
 * change rebinds the food list. Tapping a category scrolls the food list to that category's first
 * food, and scrolling the food list moves the category highlight to match; both map positions by
 * summing categories' food counts, so foods must be listed in category order with counts that
 * match.
 */
package com.telladex.logistics.takeaway.menu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseDetailFragment;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.data.FoodCategory;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.StoreMenu;
import com.telladex.logistics.data.api.stub.ContextApi;
import com.telladex.logistics.takeaway.food.detail.FoodDetailActivity;
import com.telladex.logistics.takeaway.menu.cart.CartPresenter;
import com.telladex.logistics.takeaway.menu.cart.MenuCartFragment;
import com.telladex.logistics.util.DisplayUtils;
import com.telladex.logistics.util.Global;

import java.util.List;

public class MenuFragment extends BaseDetailFragment<MenuContract.MenuView> implements CartManager.CartChangeListener, MenuContract.MenuScreen {
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_foods)
    RecyclerView rvFoods;
    @BindView(R.id.fl_menu_cart)
    FrameLayout flMenuCart;

    private List<FoodCategory> categories;
    private MenuCategoryAdapter categoryAdapter;
    private MenuFoodAdapter foodAdapter;
    private LinearLayoutManager categoryLayoutManager;
    private LinearLayoutManager foodLayoutManager;
    private MenuCartFragment cartFragment;
    private MenuContract.MenuView presenter;
    private CartManager cart;
    /**
     * Food position to bring near the top once a pending scroll completes.
     */
    private int targetFoodPosition;
    /**
     * Set when the target lies below the screen: scrollToPosition only brings it into view, and
     * the next onScrolled call finishes the alignment.
     */
    private boolean pendingScroll = false;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_takeaway_menu_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cart panel is set up in onCreate, and a new CartPresenter is made each time, also
        // when the child fragment already existed.
        initCartFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
        // The cart outlives this fragment in CartManager's static map, so without this it would
        // keep calling onCartChanged on a destroyed fragment.
        cart.removeListener(this);
    }

    @Override
    public void setPresenter(MenuContract.MenuView presenter) {
        // Guava's checkNotNull throws NullPointerException for a null presenter.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    /**
     * Both adapters are created here, so showMenu must not run before this; loadMenu comes
     * last, once the lists exist.
     */
    @Override
    public void initDetailViews() {
        // 初始化类目的视图
        categoryLayoutManager = new LinearLayoutManager(getContext());
        rvCategory.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new MenuCategoryAdapter(this);
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseListContract.BaseListView() {
            @Override
            public void onItemClick(View view, int position) {
                selectCategory(position);
                // The highlight is set right away; the resulting scroll calls
                // updateCategorySelection again.
                scrollToCategory(position);
            }
        });

        // 初始化商品的视图
        foodLayoutManager = new LinearLayoutManager(getContext());
        rvFoods.setLayoutManager(foodLayoutManager);
        foodAdapter = new MenuFoodAdapter(this);
        rvFoods.setAdapter(foodAdapter);
        rvFoods.addItemDecoration(new StickyRecyclerHeadersDecoration(foodAdapter));
        rvFoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll recomputes the highlight and completes any pending scroll to a
                // target food.
                updateCategorySelection();
            }
        });

        foodAdapter.setOnItemClickListener(new BaseListContract.BaseListView() {
            @Override
            public void onItemClick(View view, int position) {
                FoodDetailActivity.start(MenuFragment.this, foodAdapter.getFood(position));
            }
        });

        presenter.loadMenu();
    }

    @Override
    public void requestRefresh() {
        presenter.refreshMenu();
    }

    private void initCartFragment() {
        cartFragment = (MenuCartFragment) getChildFragmentManager()
                .findFragmentById(R.id.fl_menu_cart);
        if (null == cartFragment) {
            cartFragment = MenuCartFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_menu_cart, cartFragment)
                    .commit();
        }

        new CartPresenter(cartFragment, new ContextApi(getContext()));
    }

    public void updateCategorySelection() {
        // Is -1 when no row is fully visible; getCategoryForPosition then returns -1 and no
        // category is highlighted.
        int firstItem = foodLayoutManager.findFirstCompletelyVisibleItemPosition();

        // When findLastVisibleItemPosition() equals getItemCount() - 1 the last category is selected, even if firstItem falls in an
        // earlier one.
        if (foodLayoutManager.findLastVisibleItemPosition() != foodLayoutManager.getItemCount() - 1) {
            selectCategory(getCategoryForPosition(firstItem));
        } else {
            selectCategory(categoryAdapter.getItemCount() - 1);
        }

        if (pendingScroll) {
            pendingScroll = false;
            // n is the target's index among the attached children; outside 0..childCount-1 it is
            // not laid out and the pending scroll is dropped.
            int n = targetFoodPosition - foodLayoutManager.findFirstVisibleItemPosition();
            if (0 <= n && n < rvFoods.getChildCount()) {
                int top = rvFoods.getChildAt(n).getTop() - DisplayUtils.dp2px(getActivity(), 28.0F);
                rvFoods.scrollBy(0, top);
            }
        }
    }

    private void selectCategory(int index) {
        categoryAdapter.setSelectedIndex(index);
    }

    /**
     * Sums the food counts of the earlier categories: counts 3, 5, 2 and index 2 give 3 + 5 = 8,
     * the first food of the third category.
     */
    private void scrollToCategory(int index) {
        targetFoodPosition = 0;
        for (int i = 0; i < index; i++) {
            targetFoodPosition += categories.get(i).getFood_count();
        }
        scrollToFood(targetFoodPosition);
    }


    private void scrollToFood(int foodIndex) {
        int firstVisibleIndex = foodLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = foodLayoutManager.findLastVisibleItemPosition();
        // If the item to scroll to is above the visible area
        if (foodIndex <= firstVisibleIndex) {
            // At or above the first visible row, scrollToPosition alone brings it to the top.
            rvFoods.scrollToPosition(foodIndex);
        } else if (foodIndex <= lastVisibleIndex) {
            // If item to scroll to is already visible
            int topPos = rvFoods.getChildAt(foodIndex - firstVisibleIndex).getTop();
            // Already on screen: its child index is foodIndex minus the first visible position,
            // and scrolling by its top minus 28dp leaves it 28dp below the list's top edge.
            rvFoods.scrollBy(0, topPos - DisplayUtils.dp2px(getActivity(), 28.0F));
        } else {
            // If item to scroll to is below the visible area
            rvFoods.scrollToPosition(foodIndex);
            // Below the screen the item is only scrolled into view, so the 28dp alignment is done
            // later in updateCategorySelection.
            targetFoodPosition = foodIndex;
            pendingScroll = true;
        }
    }

    /**
     * With counts 3, 5, 2, position 4 returns 1 (sums 3 then 8); position 10 past all rows returns
     * 2, the last index; a negative position returns -1.
     */
    public int getCategoryForPosition(int position) {
        int sum = 0;
        int index = -1;
        for (int i = 0; i < categories.size() && position >= sum; i++) {
            sum += categories.get(i).getFood_count();
            index++;
        }
        return index;
    }


    @Override
    public void showMenu(StoreMenu menu) {
        setRefreshEnabled(false);
        // Kept for the position math in scrollToCategory and getCategoryForPosition.
        this.categories = menu.getCategories();
        categoryAdapter.setCategories(categories);
        foodAdapter.setFoods(menu.getFoods());
    }

    @Override
    public void setStore(Store store) {
        // Must precede initDetailViews, since MenuFoodAdapter takes CartManager.getCurrent() when
        // built.
        this.cart = CartManager.forStore(store);
        cart.addListener(this);
    }

    @Override
    public void showLoadingDialog() {
        showDialog(R.string.dlg_load_menu_hint, null);
    }

    @Override
    public void onCartChanged() {
        // Rebinds every food row so the count beside each food matches the cart.
        foodAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.order_progress_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_call:
                // cart is set by setStore.
                Global.dial( getActivity(), cart.getStore().getContact());
                break;
        }
        // Returns true for every item, including ones the switch does not handle.
        return true;
    }
}
