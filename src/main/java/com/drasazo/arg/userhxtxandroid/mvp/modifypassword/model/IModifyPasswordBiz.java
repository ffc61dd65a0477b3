/*
 * Declares a single request call that takes a Context, a URL, a parameter map, the Handler that
 * receives the outcome and a SweetAlertDialog.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifypassword.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

public interface IModifyPasswordBiz {
    void doRequest(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog);
}
