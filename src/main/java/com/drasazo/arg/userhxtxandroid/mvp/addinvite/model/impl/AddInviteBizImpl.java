/*
 * Fulfils the invite-code request contract by passing every argument unchanged to the requestHttp
 * method inherited from HttpRequestBiz, so the presenter's handler and dialog reach that shared
 * request code.
 */
package com.drasazo.arg.userhxtxandroid.mvp.addinvite.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.addinvite.model.IAddInviteBiz;
import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

import java.util.HashMap;

/**
 * 描述:    添加邀请码业务接口实现类
 */
public class AddInviteBizImpl extends HttpRequestBiz implements IAddInviteBiz {
    @Override
    public void doRequestAdd(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context, urlStr, paramMap, handler, pDialog);
    }
}
