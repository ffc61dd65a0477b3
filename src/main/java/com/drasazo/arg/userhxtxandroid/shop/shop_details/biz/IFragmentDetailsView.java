/*
 * The contract DetailsFragment implements and passes to FragmentDetailsPresenter;
 * toDetailsActivity takes an HTML string, which the fragment loads into its WebView.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.biz;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;

public interface IFragmentDetailsView extends IBaseBiz {
    public Context getMContext();

    public ShopItemModel getShopItemModel();

    public void toDetailsActivity(String dataStr);
}
