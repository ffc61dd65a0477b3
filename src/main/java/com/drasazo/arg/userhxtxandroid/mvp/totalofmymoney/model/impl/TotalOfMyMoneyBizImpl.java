/*
 * Account-detail model whose doRequest forwards all five arguments unchanged to the inherited
 * HttpRequestBiz.requestHttp, with the SweetAlertDialog as the dialog argument.
 * TotalOfMyMoneyPresenter extends this class and calls doRequest on itself. No state is kept here.
 */
package com.drasazo.arg.userhxtxandroid.mvp.totalofmymoney.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.totalofmymoney.model.ITotalOfMyMoneyBiz;

import java.util.HashMap;

/**
 * 账户明细 model 层
 */

public class TotalOfMyMoneyBizImpl extends HttpRequestBiz implements ITotalOfMyMoneyBiz {

    @Override
    public void doRequest(Context context,
                          String urlStr,
                          HashMap<String, Object> paramMap,
                          Handler handler,
                          SweetAlertDialog pDialog
    ) {
        requestHttp(context, urlStr, paramMap, handler, pDialog);
    }
}
