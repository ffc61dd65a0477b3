/*
 * Sends the add-to-cart request for the IAddShopCarView and reacts to success. CommonHttpCallback
 * routes the response back to onSuccess here and is also handed the view.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.presenter;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.biz.IAddShopCarView;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

/**
 * 添加购物车
 */

public class AddShopCarPresenter implements ICommonHttpCallback {
    private IAddShopCarView iAddShopCarView;
    private Context context;

    public AddShopCarPresenter(IAddShopCarView iAddShopCarView) {
        this.iAddShopCarView = iAddShopCarView;
        this.context = iAddShopCarView.getMContext();
    }

    /**
     * Token, item id and quantity are read from the view when the request is sent, then placed in
     * the static RequestParams.paramMap that doPost posts.
     */
    public void requestAddShopCar() {
        RequestParams.getInstance();
        RequestParams.addParam("token", iAddShopCarView.getToken());
        RequestParams.addParam("commodityId", iAddShopCarView.getCommodityId());
        RequestParams.addParam("commodityNumber", iAddShopCarView.getCommodityNum());
        RetrofitClient.getInstance().doPost(Const.SHOP_DETAILS_ADD_SHOP_CAR, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iAddShopCarView));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // The server's data is shown as a toast, then toActivity closes the popup and updates the
        // cart count.
        ToastUtils.showShort(context, data.toString());
        iAddShopCarView.toActivity();
    }
}
