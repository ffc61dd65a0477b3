/*
 * Contract for sending a verification request, with an overload that also takes a progress dialog.
 */
package com.drasazo.arg.userhxtxandroid.mvp.verify.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

public interface IVerifyBiz {
   public void doRequestVerify(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler);
   public void doRequestVerify(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog);
}
