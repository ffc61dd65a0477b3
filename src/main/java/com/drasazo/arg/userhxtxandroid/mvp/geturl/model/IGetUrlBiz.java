/*
 * Declares the model call that posts a parameter map to a URL and delivers the reply through a
 * Handler.
 */
package com.drasazo.arg.userhxtxandroid.mvp.geturl.model;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public interface IGetUrlBiz {
    void doGetUrl(Context context, String url, HashMap<String, Object> requestMap, Handler handler);

}
