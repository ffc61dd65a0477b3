/*
 * Base model that turns each IHttpRequestBiz call into a new XHttpRequestUtils or
 * XUploadFileUtils, passing the arguments on unchanged. No instance is kept, so results reach the
 * caller only through the Handler it supplies. Subclasses such as CenterBizImpl inherit these
 * methods rather than reimplementing them.
 */
package com.drasazo.arg.userhxtxandroid.mvp.base.model.impl;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.drasazo.arg.userhxtxandroid.http.XHttpRequestUtils;
import com.drasazo.arg.userhxtxandroid.http.XUploadFileUtils;
import com.drasazo.arg.userhxtxandroid.mvp.base.model.IHttpRequestBiz;

import java.io.File;
import java.util.HashMap;

/**
 * http请求相关model实现类
 */
public abstract class HttpRequestBiz implements IHttpRequestBiz {

    /**
     * The helper object is discarded at once, so its constructor alone has to start the request,
     * since nothing here touches it again.
     */
    @Override
    public void requestHttp(Context con, String url, HashMap<String, Object> paramMap, Handler handler){
        new XHttpRequestUtils(con, url, paramMap, handler);
    }

    @Override
    public void requestHttp(Context con, String url, HashMap<String, Object> paramMap, Handler handler, Dialog dialog) {
        new XHttpRequestUtils(con, url, paramMap, handler, dialog);
    }

    /**
     * A ProgressDialog argument picks this overload over the Dialog one, because Java takes the
     * most specific parameter type.
     */
    @Override
    public void requestHttp(Context con, String url, HashMap<String, Object> paramMap, Handler handler, ProgressDialog dialog) {
        new XHttpRequestUtils(con, url, paramMap, handler, dialog);
    }

    @Override
    public void requestHttp(Context con, String url, HashMap<String, Object> paramMap, Handler handler, int type) {
        new XHttpRequestUtils(con, url, paramMap, handler, type);
    }

    @Override
    public void requestHttp(Context con, String url, HashMap<String, Object> paramMap, Handler handler, Dialog dialog, int type) {
        new XHttpRequestUtils(con, url, paramMap, handler, dialog, type);
    }

    @Override
    public void requestHttp(Context con, String url, HashMap<String, Object> paramMap, Handler handler, ProgressDialog dialog, int type) {
        new XHttpRequestUtils(con, url, paramMap, handler, dialog, type);
    }

    /**
     * The upload overloads mirror the request ones but hand the File to XUploadFileUtils.
     */
    @Override
    public void uploadFile(Context con, String url, HashMap<String, Object> paramMap, File f, Handler handler){
        new XUploadFileUtils(con, url, paramMap, f, handler);
    }

    @Override
    public void uploadFile(Context con, String url, HashMap<String, Object> paramMap, File f, Handler handler, Dialog dialog) {
        new XUploadFileUtils(con, url, paramMap, f, handler, dialog);
    }

    @Override
    public void uploadFile(Context con, String url, HashMap<String, Object> paramMap, File f, Handler handler, ProgressDialog dialog) {
        new XUploadFileUtils(con, url, paramMap, f, handler, dialog);
    }
}
