/*
 * Drives the points-exchange screen: one request fetches the exchange limit and rate, and another
 * submits the amount the view reports. Each request shows the view's progress dialog, posts
 * through the shared RequestParams map and tags its callback with 0 or 1. onSuccess closes the
 * dialog first and then branches on that code.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.rank_exchange.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.rank.rank_exchange.biz.IRankExchangeView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

public class RankExchangePresenter implements ICommonHttpCallback {



    private IRankExchangeView iRankExchangeView;
    private Context context;

    public RankExchangePresenter(IRankExchangeView iRankExchangeView) {
        this.iRankExchangeView = iRankExchangeView;
        this.context = iRankExchangeView.getContext();
    }

    public void requestRankExchangeInfo(){
        iRankExchangeView.showDialog();
        RequestParams.getInstance();
        RequestParams.addParam("token",iRankExchangeView.getToken());
        RetrofitClient.getInstance().doPost(Const.SHOP_RANK_EXCHANGE_INFO, RequestParams.paramMap, new CommonHttpCallback(context,this,iRankExchangeView,0));
    }

    public void requestExchange(){
        iRankExchangeView.showDialog();
        RequestParams.getInstance();
        RequestParams.addParam("token",iRankExchangeView.getToken());
        // The amount is read from the view at call time, and the view returns 0 when the field is
        // empty.
        RequestParams.addParam("integralamount",iRankExchangeView.getExchangeRank());
        RetrofitClient.getInstance().doPost(Const.SHOP_RANK_EXCHANGE, RequestParams.paramMap, new CommonHttpCallback(context,this,iRankExchangeView,1));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        iRankExchangeView.closeDialog();
        if(data!=null&&!data.equals("")){
            if(requestCode==0){
                LinkedTreeMap<String,Object> map = (LinkedTreeMap<String,Object>)data;
                // The limit is unboxed from Gson's Double and truncated to an int; the rate goes
                // through GeneralUtils.parseDouble and reaches the view as text.
                iRankExchangeView.toRankActivity((int)((Double)map.get("integralLimit")).doubleValue(), GeneralUtils.parseDouble((Double)map.get("integralRegulation")));
            }else{
                // After an exchange the server's reply is shown as a toast, then the view adds the
                // amount to its stored points.
                ToastUtils.showShort(context,data.toString());
                iRankExchangeView.toActivity();
            }
        }

    }
}
