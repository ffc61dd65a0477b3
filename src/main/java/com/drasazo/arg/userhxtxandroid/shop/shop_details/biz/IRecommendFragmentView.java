/*
 * A view contract that gives a caller the context, a commodity id, a ShopItemModel list to fill
 * and a page size.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.biz;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;

import java.util.List;

public interface IRecommendFragmentView extends IBaseBiz {
    public Context getMContext();

    public String getCommodityId();

    public List<ShopItemModel> getShopItemModelList();

    public int getPageSize();
}
