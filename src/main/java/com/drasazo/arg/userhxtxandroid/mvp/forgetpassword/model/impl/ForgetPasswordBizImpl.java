/*
 * Routes both password recovery calls through the inherited requestHttp with their arguments
 * unchanged. doCheck and doRequestSetNewPassword therefore differ only in the URL and parameters
 * the caller supplies.
 */
package com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.model.IForgetPasswordBiz;

import java.util.HashMap;

public class ForgetPasswordBizImpl extends HttpRequestBiz implements IForgetPasswordBiz {
    @Override
    public void doCheck(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context,urlStr,paramMap,handler,pDialog);
    }

    @Override
    public void doRequestSetNewPassword(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context,urlStr,paramMap,handler,pDialog);
    }
}
