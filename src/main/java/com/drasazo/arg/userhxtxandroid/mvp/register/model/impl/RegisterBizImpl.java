/*
 * Forwards both registration requests unchanged to inherited requestHttp overloads of
 * HttpRequestBiz, choosing the overload by whether a dialog is passed.
 */
package com.drasazo.arg.userhxtxandroid.mvp.register.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.register.model.IRegisterBiz;

import java.util.HashMap;

//注册的数据层实现
public class RegisterBizImpl extends HttpRequestBiz implements IRegisterBiz {
    @Override
    public void getMsgVerify(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler) {
        // This overload gets neither a what code nor a dialog, unlike the recommendation requests.
        super.requestHttp(context, urlStr, paramMap, handler);
    }

    @Override
    public void doRegister(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        // The dialog goes along with the request instead of staying with the caller.
        super.requestHttp(context, urlStr, paramMap, handler, pDialog);
    }
}
