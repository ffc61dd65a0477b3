/*
 * Fulfils the request contract by passing every argument, unchanged and in the same order, to the
 * inherited HttpRequestBiz.requestHttp. What happens with the Handler and the dialog once the
 * request finishes is therefore decided entirely by that base method.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifypassword.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.modifypassword.model.IModifyPasswordBiz;

import java.util.HashMap;

public class ModifyPasswordBizImpl extends HttpRequestBiz implements IModifyPasswordBiz {
    @Override
    public void doRequest(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context, urlStr, paramMap, handler, pDialog);
    }
}
