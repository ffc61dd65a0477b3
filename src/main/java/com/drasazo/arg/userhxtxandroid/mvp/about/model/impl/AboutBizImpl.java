/*
 * Implements IAboutBiz by passing every argument unchanged to the inherited
 * HttpRequestBiz.requestHttp. How the request is sent and how its result reaches the given Handler
 * are therefore decided there.
 */
package com.drasazo.arg.userhxtxandroid.mvp.about.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.about.model.IAboutBiz;
import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

import java.util.HashMap;

/**
 * 具体管理层 继承获取数据层 实现约束层
 */

public class AboutBizImpl extends HttpRequestBiz implements IAboutBiz {

    @Override
    public void doRequest(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context, urlStr, paramMap, handler, pDialog);
    }


}
