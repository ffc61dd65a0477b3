/*
 * Requests an item's detail content for the details view and passes the response to it as a
 * string. The token and item id come from the view at request time.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.presenter;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.biz.IFragmentDetailsView;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

/**
 * 详情
 */

public class FragmentDetailsPresenter implements ICommonHttpCallback {
    private IFragmentDetailsView iFragmentDetailsView;
    private Context context;

    public FragmentDetailsPresenter(IFragmentDetailsView iFragmentDetailsView) {
        this.iFragmentDetailsView = iFragmentDetailsView;
        this.context = iFragmentDetailsView.getMContext();
    }

    public void requestShopDetails() {
        RequestParams.getInstance();
        RequestParams.addParam("token", iFragmentDetailsView.getToken());
        // The item id is taken from the view's ShopItemModel each time a request is made.
        RequestParams.addParam("commodityId", iFragmentDetailsView.getShopItemModel().getId());
        RetrofitClient.getInstance().doPost(Const.SHOP_DETAILS_INFO, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iFragmentDetailsView));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // The whole response is stringified and handed to the view unparsed.
        iFragmentDetailsView.toDetailsActivity(data.toString());
    }
}
