/*
 * Implements login by forwarding every argument to the inherited HTTP request helper. It uses the
 * overload that also takes the progress dialog, so the helper receives the dialog that login()
 * showed.
 */
package com.drasazo.arg.userhxtxandroid.mvp.login.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.login.model.IUserBiz;

import java.util.HashMap;

public class UserBizImpl extends HttpRequestBiz implements IUserBiz {

    @Override
    public void login(Context context, String url, HashMap<String, Object> requestMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context,url,requestMap,handler,pDialog);
    }
}
