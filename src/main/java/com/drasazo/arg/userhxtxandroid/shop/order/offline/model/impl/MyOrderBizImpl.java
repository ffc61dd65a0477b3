/*
 * Order-list model that adds nothing of its own and routes each request to the inherited HTTP
 * helper.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.offline.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.shop.order.offline.model.IMyOrderBiz;

import java.util.HashMap;

public class MyOrderBizImpl extends HttpRequestBiz implements IMyOrderBiz {
    @Override
    public void doRequestOrderList(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog mPDialog) {
        // All arguments pass through unchanged, so the handler and dialog are treated exactly as
        // requestHttp treats them.
        requestHttp(context, urlStr, paramMap, handler, mPDialog);
    }
}
