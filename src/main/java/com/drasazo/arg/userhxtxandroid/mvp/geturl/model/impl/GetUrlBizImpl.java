/*
 * Implements the URL-fetch model by passing each argument unchanged to the HTTP request helper it
 * inherits.
 */
package com.drasazo.arg.userhxtxandroid.mvp.geturl.model.impl;

import android.content.Context;
import android.os.Handler;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.geturl.model.IGetUrlBiz;

import java.util.HashMap;

public class GetUrlBizImpl extends HttpRequestBiz implements IGetUrlBiz {
    @Override
    public void doGetUrl(Context context, String url, HashMap<String, Object> requestMap, Handler handler) {
        // Uses the requestHttp overload that takes neither a progress dialog nor a request code.
        requestHttp(context, url, requestMap, handler);
    }
}
