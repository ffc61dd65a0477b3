/*
 * Fulfils the phone-number request contract by forwarding all five arguments unchanged to the
 * inherited HttpRequestBiz.requestHttp. It adds no checks or parameters of its own, so it behaves
 * exactly as that base method does.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifyphonenumber.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.modifyphonenumber.model.IModifyPhoneNumberBiz;

import java.util.HashMap;

public class ModifyPhoneNumberBizImpl extends HttpRequestBiz implements IModifyPhoneNumberBiz {
    @Override
    public void doRequest(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context, urlStr, paramMap, handler, pDialog);
    }
}
