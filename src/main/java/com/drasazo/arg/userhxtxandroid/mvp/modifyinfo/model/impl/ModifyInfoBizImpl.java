/*
 * Implements the profile-change model on top of HttpRequestBiz. doRequestModifyInfo calls
 * requestHttp with the progress dialog and the what code, and doUpload calls uploadFile with the
 * file and the dialog.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifyinfo.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.modifyinfo.model.IModifyInfoBiz;

import java.io.File;
import java.util.HashMap;

public class ModifyInfoBizImpl extends HttpRequestBiz implements IModifyInfoBiz {
    /**
     * Passes every argument through unchanged; the what value is what lets the caller's handler
     * tell one request from another.
     */
    @Override
    public void doRequestModifyInfo(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog, int what) {
        requestHttp(context, urlStr, paramMap, handler, pDialog, what);
    }

    @Override
    public void doUpload(Context context, String urlStr, HashMap<String, Object> paramMap, File file, Handler handler, SweetAlertDialog pDialog) {
        uploadFile(context, urlStr, paramMap, file, handler, pDialog);
    }

}
