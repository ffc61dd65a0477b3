/*
 * Implements the center model by forwarding each call to the inherited HttpRequestBiz request
 * methods, keeping the type unchanged.
 */
package com.drasazo.arg.userhxtxandroid.mvp.center.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.center.model.ICenterBiz;

import java.util.HashMap;

public class CenterBizImpl extends HttpRequestBiz implements ICenterBiz {
    @Override
    public void doRequest(Context con, String urlStr, HashMap<String, Object> paramMap, Handler handler, int type) {
        requestHttp(con, urlStr, paramMap, handler, type);
    }

    @Override
    public void doRequest(Context con, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog dialog, int type) {
        // SweetAlertDialog is a Dialog subclass, so this call resolves to the Dialog-and-type
        // overload of requestHttp.
        requestHttp(con, urlStr, paramMap, handler, dialog, type);
    }
}
