/*
 * Model contract for the balance payment request, with one method that takes the context, URL,
 * parameters, result handler and progress dialog.
 */
package com.drasazo.arg.userhxtxandroid.mvp.balancepaydeal.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

public interface IBalancePayDealBiz {
    void doRequest(Context context, String url, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog);
}
