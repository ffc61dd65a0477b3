/*
 * Contract between the category screen and its presenter: besides IBaseBiz, it exposes the menu
 * list to fill and the grid adapter to refresh.
 */
package com.drasazo.arg.userhxtxandroid.shop.all_classification.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.home.adapter.ShopMenuGridAdapter;
import com.drasazo.arg.userhxtxandroid.shop.home.model.MenuModel;

import java.util.List;

public interface IAllClassificationView extends IBaseBiz {
    List<MenuModel> getMenuModelList();

    ShopMenuGridAdapter getMenuGridAdapter();
}
