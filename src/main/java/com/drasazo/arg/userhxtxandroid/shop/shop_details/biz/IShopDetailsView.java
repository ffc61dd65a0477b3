/*
 * A view contract with getters for the item, an item list and the page size. It also has callbacks
 * that set the ShopCar number and open screens with parameter sections or a string list.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.model.ShopParamsSection;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;

import java.util.List;

public interface IShopDetailsView extends IBaseBiz {

    ShopItemModel getShopItemModel();

    List<ShopItemModel> getShopItemModelList();

    int getPageSize();

    void setShopCarNum(int num);

    void toShopParamsActivity(List<ShopParamsSection> list);

    void toShopDetailsBannerActivity(List<String> list);
}
