/*
 * Implements the payment state model by forwarding every argument unchanged to the inherited
 * requestHttp. The request and the delivery of its reply therefore behave exactly as
 * HttpRequestBiz defines them.
 */
package com.drasazo.arg.userhxtxandroid.mvp.balancepaystate.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.balancepaystate.model.IBalancePayStateBiz;
import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

import java.util.HashMap;

public class BalancePayStateBizImpl extends HttpRequestBiz implements IBalancePayStateBiz {

    @Override
    public void doRequest(Context context, String url, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context, url, paramMap, handler, pDialog);
    }
}
