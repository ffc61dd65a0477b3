/*
 * Declares the login model call, which posts credentials to a URL, passes a progress dialog along
 * with the request and replies through a Handler.
 */
package com.drasazo.arg.userhxtxandroid.mvp.login.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

public interface IUserBiz {

    void login(Context context, String url, HashMap<String,Object> map, Handler handler, SweetAlertDialog pDialog);
}
