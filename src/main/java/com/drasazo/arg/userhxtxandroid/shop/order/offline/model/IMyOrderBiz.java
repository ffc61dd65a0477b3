/*
 * Model contract for one order-list request: send the parameter map to the URL and deliver the
 * reply to the given Handler.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.offline.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

public interface IMyOrderBiz {
    void doRequestOrderList(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler,
                            SweetAlertDialog mPDialog);
}
