/*
 * Contract for the shopping-cart screen: it exposes the adapter, the backing item list and the
 * item being acted on, plus two callbacks the presenter invokes after server responses.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_car.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.adapter.ShopCarAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.model.ShopCarShopModel;

import java.util.List;

public interface IShopCarView extends IBaseBiz {

    ShopCarAdapter getAdapter();

    List<ShopCarShopModel> getShopCarShopModelList();

    /**
     * The presenter sends this item's cart id when deleting.
     */
    ShopCarShopModel getCurrentOperate();

    void toCalculateAmountTotal();//去计算金钱总额

    void toDeleteShopCarShopActivity();//去删除列表中数据
}
