package com.drasazo.arg.userhxtxandroid.mvp.modifyinfo.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.HashMap;

/**
 * Request operations for editing the profile and uploading the avatar.
 */
public interface IModifyInfoBiz {
    /**
     *
     * @param urlStr    请求连接地址
     * @param paramMap  请求参数
     * @param handler   回调接口
     * @param pDialog   进度条
     * @param what      回调消息的 what 值
     */
    void doRequestModifyInfo(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog, int what);

    /**
     * 上传头像接口所需的函数
     */
    void doUpload(Context context, String urlStr, HashMap<String, Object> paramMap, File file, Handler handler, SweetAlertDialog pDialog);

}
