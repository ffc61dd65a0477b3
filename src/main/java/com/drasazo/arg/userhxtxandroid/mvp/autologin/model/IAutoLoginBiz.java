/*
 * Contract for sending a login request: a context, a URL, a parameter map, and the Handler that
 * gets the reply.
 */
package com.drasazo.arg.userhxtxandroid.mvp.autologin.model;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public interface IAutoLoginBiz {
    void login(Context context,
               String urlStr,
               HashMap<String, Object> paramMap,
               Handler handler);
}
