/*
 * Feedback network calls: the same doUpload name sends either plain form parameters or the
 * parameters plus a File, and reports to the given Handler with a SweetAlertDialog passed along.
 */
package com.drasazo.arg.userhxtxandroid.mvp.feedback.model;

import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.HashMap;

public interface ISuggestFeedbackBiz {
    void doUpload(Context context, String url, HashMap<String, Object> object, Handler handler, SweetAlertDialog dialog);
    void doUpload(Context context, String urlStr, HashMap<String, Object> paramMap, File file, Handler handler, SweetAlertDialog pDialog);
}
