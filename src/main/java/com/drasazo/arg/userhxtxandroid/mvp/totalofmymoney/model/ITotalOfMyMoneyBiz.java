package com.drasazo.arg.userhxtxandroid.mvp.totalofmymoney.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

/**
 * 账户明细的 model 接口设计
 */

public interface ITotalOfMyMoneyBiz {

    /**
     * 请求账户明细列表的数据
     */
    void doRequest(Context context,
                   String urlStr,
                   HashMap<String,Object> paramMap,
                   Handler handler,
                   SweetAlertDialog pDialog
    );

}
