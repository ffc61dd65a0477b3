/*
 * Model contract for server calls, covering form-style requests and single-file uploads. Each call
 * takes a parameter map and a Handler that receives the result, and some overloads add a dialog or
 * a request type.
 */
package com.drasazo.arg.userhxtxandroid.mvp.base.model;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.HashMap;

/**
 * http请求相关model接口
 */
public interface IHttpRequestBiz {
    void requestHttp(Context context, String url, HashMap<String, Object> paramMap, Handler handler);
    void requestHttp(Context context, String url, HashMap<String, Object> paramMap, Handler handler, Dialog dialog);
    void requestHttp(Context context, String url, HashMap<String, Object> paramMap, Handler handler, ProgressDialog dialog);

    /**
     * The int type overloads let one Handler serve several requests; CenterPresenter switches on
     * msg.what using the same constants it passes here.
     */
    void requestHttp(Context context, String url, HashMap<String, Object> paramMap, Handler handler, int type);
    void requestHttp(Context context, String url, HashMap<String, Object> paramMap, Handler handler, Dialog dialog, int type);
    void requestHttp(Context context, String url, HashMap<String, Object> paramMap, Handler handler, ProgressDialog dialog, int type);

    /**
     * Uploads send one File along with the same kind of parameter map, and have no type variant.
     */
    void uploadFile(Context con, String url, HashMap<String, Object> paramMap, File f, Handler handler);
    void uploadFile(Context con, String url, HashMap<String, Object> paramMap, File f, Handler handler, ProgressDialog dialog);
    void uploadFile(Context con, String url, HashMap<String, Object> paramMap, File f, Handler handler, Dialog dialog);
}
