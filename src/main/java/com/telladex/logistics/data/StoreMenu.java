package com.telladex.logistics.data;

import java.util.List;

/**
 * A store's menu: the categories in order, and the foods listed category by category.
 */
public class StoreMenu {
    private List<FoodCategory> categories;
    private List<Food> foods;

    public List<FoodCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<FoodCategory> categories) {
        this.categories = categories;
    }

    public List<Food> getFoods() {
        return foods;
    }

    public void setFoods(List<Food> foods) {
        this.foods = foods;
    }
}
