/*
 * Declares one request call that takes the Context, endpoint URL, parameter map, result Handler
 * and dialog used for a phone-number change.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifyphonenumber.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

public interface IModifyPhoneNumberBiz {
    void doRequest(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog);
}
