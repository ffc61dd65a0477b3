/*
 * Declares the one request call the FAQ presenter makes: context, URL, parameters, reply handler
 * and progress dialog.
 */
package com.drasazo.arg.userhxtxandroid.mvp.answerquestion.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

/**
 * 描述:  常见问题业务接口
 */
public interface IAnswerQuestionBiz {
    void doRequest(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog);
}
