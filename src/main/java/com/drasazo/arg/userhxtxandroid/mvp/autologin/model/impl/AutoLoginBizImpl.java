/*
 * login only builds an XHttpRequestResultUtils from its four arguments and keeps no reference to
 * it. Callers therefore read the outcome from the Handler's messages and not from a return value.
 */
package com.drasazo.arg.userhxtxandroid.mvp.autologin.model.impl;

import android.content.Context;
import android.os.Handler;

import com.drasazo.arg.userhxtxandroid.http.XHttpRequestResultUtils;
import com.drasazo.arg.userhxtxandroid.mvp.autologin.model.IAutoLoginBiz;

import java.util.HashMap;

public class AutoLoginBizImpl implements IAutoLoginBiz {
    @Override
    public void login(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler) {
        new XHttpRequestResultUtils(context, urlStr, paramMap, handler);
    }

}
