/*
 * Declares the one request method that AccountCheckBizImpl implements, taking a context, URL,
 * parameter map, result Handler and progress dialog.
 */
package com.drasazo.arg.userhxtxandroid.mvp.accountcheck.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

/**
 * 业务逻辑 约束层
 */

public interface IAccountCheckBiz {
    void doRequest(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog);
}
