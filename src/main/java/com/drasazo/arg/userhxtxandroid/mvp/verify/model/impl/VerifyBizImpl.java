/*
 * Implements the verification contract by passing each overload's arguments, unchanged, to the
 * matching inherited requestHttp overload. The dialog overload differs only in also passing the
 * dialog.
 */
package com.drasazo.arg.userhxtxandroid.mvp.verify.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.verify.model.IVerifyBiz;

import java.util.HashMap;

public class VerifyBizImpl extends HttpRequestBiz implements IVerifyBiz {
    @Override
    public void doRequestVerify(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler) {
        requestHttp(context,urlStr,paramMap,handler);
    }

    @Override
    public void doRequestVerify(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context,urlStr,paramMap,handler,pDialog);
    }

}
