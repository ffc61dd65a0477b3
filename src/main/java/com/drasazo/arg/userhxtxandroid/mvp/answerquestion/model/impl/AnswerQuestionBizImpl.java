/*
 * Implements the FAQ request contract by forwarding every argument unchanged to the inherited
 * HttpRequestBiz.requestHttp, keeping the presenter's handler and dialog paired with the request
 * it started.
 */
package com.drasazo.arg.userhxtxandroid.mvp.answerquestion.model.impl;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.mvp.answerquestion.model.IAnswerQuestionBiz;
import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

import java.util.HashMap;

/**
 * 描述:   常见问题业务接口实现类
 */
public class AnswerQuestionBizImpl extends HttpRequestBiz implements IAnswerQuestionBiz {
    @Override
    public void doRequest(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, SweetAlertDialog pDialog) {
        requestHttp(context, urlStr, paramMap, handler, pDialog);
    }
}
