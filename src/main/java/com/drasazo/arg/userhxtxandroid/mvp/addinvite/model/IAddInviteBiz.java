/*
 * Declares the single request call the invite-code presenter makes, taking a context, URL,
 * parameters, the reply handler and a progress dialog.
 */
package com.drasazo.arg.userhxtxandroid.mvp.addinvite.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

/**
 * 描述:    添加邀请码业务接口
 */
public interface IAddInviteBiz {
    void doRequestAdd(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog);
}
