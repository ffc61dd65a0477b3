/*
 * Declares two registration requests: getMsgVerify takes only a handler, while doRegister also
 * carries a SweetAlertDialog along with the request.
 */
package com.drasazo.arg.userhxtxandroid.mvp.register.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

//注册的数据层接口
public interface IRegisterBiz {
    void getMsgVerify(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler);
    void doRegister(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog);
}
