/*
 * Model contract for the balance payment state request, with one method that takes the context,
 * URL, parameters, result handler and progress dialog.
 */
package com.drasazo.arg.userhxtxandroid.mvp.balancepaystate.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

public interface IBalancePayStateBiz {
    void doRequest(Context context, String url, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog);
}
