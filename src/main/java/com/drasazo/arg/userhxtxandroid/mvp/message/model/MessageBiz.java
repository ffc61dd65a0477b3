/*
 * Message model built on HttpRequestBiz.
 */
package com.drasazo.arg.userhxtxandroid.mvp.message.model;

import android.content.Context;
import android.os.Handler;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

import java.util.HashMap;

public class MessageBiz extends HttpRequestBiz {

    /**
     * Forwards every argument, including what, to the inherited requestHttp without change.
     */
    @Override
    public void requestHttp(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, int what) {
        super.requestHttp(context, urlStr, paramMap, handler, what);
    }
}
