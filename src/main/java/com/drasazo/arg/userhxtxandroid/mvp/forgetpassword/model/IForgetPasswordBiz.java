/*
 * Password recovery calls: one checks the phone's verification code, the other sets the new
 * password; each reports to a Handler with a dialog passed along.
 */
package com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

public interface IForgetPasswordBiz {
    void doCheck(Context context, String urlStr, HashMap< String, Object > object, Handler handler, SweetAlertDialog dialog);
    void doRequestSetNewPassword(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog);
}
