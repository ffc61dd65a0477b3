/*
 * Implements the balance payment model by passing every argument unchanged to the inherited
 * requestHttp. The request, the dialog handling and the delivery of the reply to the handler all
 * follow HttpRequestBiz.
 */
package com.drasazo.arg.userhxtxandroid.mvp.balancepaydeal.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.balancepaydeal.model.IBalancePayDealBiz;
import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

import java.util.HashMap;

public class BalancePayDealBizImpl extends HttpRequestBiz implements IBalancePayDealBiz {

    @Override
    public void doRequest(Context context, String url, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context, url, paramMap, handler, pDialog);
    }
}
