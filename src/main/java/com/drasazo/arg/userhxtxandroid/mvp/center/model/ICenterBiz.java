/*
 * Center-screen model contract: it sends a request tagged with a type, optionally with a
 * SweetAlert dialog, and results go to the given Handler.
 */
package com.drasazo.arg.userhxtxandroid.mvp.center.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

public interface ICenterBiz {
    void doRequest(Context con, String urlStr, HashMap<String, Object> paramMap, Handler handler, int type);

    void doRequest(Context con, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog dialog, int type);
}
