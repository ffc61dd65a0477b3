/*
 * Implements the feedback calls by handing them straight to the inherited HttpRequestBiz. The
 * overload without a File goes to requestHttp and the one with a File goes to uploadFile. Context,
 * URL, parameters, handler and dialog are passed unchanged, so any request logic lives in the base
 * class.
 */
package com.drasazo.arg.userhxtxandroid.mvp.feedback.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.feedback.model.ISuggestFeedbackBiz;

import java.io.File;
import java.util.HashMap;

public class SuggestFeedbackBizImpl extends HttpRequestBiz implements ISuggestFeedbackBiz {
    @Override
    public void doUpload(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context,urlStr,paramMap,handler,pDialog);
    }

    @Override
    public void doUpload(Context context, String urlStr, HashMap<String, Object> paramMap, File file, Handler handler, SweetAlertDialog pDialog) {
        uploadFile(context,urlStr,paramMap,file,handler,pDialog);
    }
}
