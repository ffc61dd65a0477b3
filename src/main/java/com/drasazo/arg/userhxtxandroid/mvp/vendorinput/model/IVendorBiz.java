package com.drasazo.arg.userhxtxandroid.mvp.vendorinput.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

/**
 * This is the model contract for submitting vendor details to the server.
 */
public interface IVendorBiz {
    /**
     * 请求服务器提交信息
     * @param context 上下文
     * @param urlStr url地址
     * @param paramMap 请求参数
     * @param handler 处理网络请求回来的数据的handler
     * @param pDialog 显示进度条Dialog
     */
    void doCommit(final Context context,
                  String urlStr,
                  HashMap<String,Object> paramMap,
                  Handler handler,
                  SweetAlertDialog pDialog
    );

}
