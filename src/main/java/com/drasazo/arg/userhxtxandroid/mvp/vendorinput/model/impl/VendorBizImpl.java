/*
 * Vendor input model whose doCommit forwards its context, URL, parameter map, Handler and
 * SweetAlertDialog unchanged to the inherited HttpRequestBiz.requestHttp. It adds no parameters
 * and keeps no state.
 */
package com.drasazo.arg.userhxtxandroid.mvp.vendorinput.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.vendorinput.model.IVendorBiz;

import java.util.HashMap;

public class VendorBizImpl extends HttpRequestBiz implements IVendorBiz {

    @Override
    public void doCommit(final Context context,
                         String urlStr,
                         HashMap<String, Object> paramMap,
                         Handler handler,
                         SweetAlertDialog pDialog) {
        requestHttp(context,urlStr,paramMap,handler,pDialog);
    }
}
