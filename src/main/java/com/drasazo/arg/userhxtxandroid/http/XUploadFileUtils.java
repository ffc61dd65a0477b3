/*
 * Uploads one file as a multipart POST through xUtils as soon as an instance is built, sending the
 * map entries alongside it. The JSON reply is handled as in the signed request class: status 1
 * goes to the Handler in a Bundle under "result", status 2 sends the user back to the login
 * screen, and other statuses or failures show a toast. Unlike that class it adds no timestamp or
 * sign and leaves the caller's map unchanged.
 */
package com.drasazo.arg.userhxtxandroid.http;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.activitys.LoginActivity;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XUploadFileUtils {

    private Context context;
    private String urlStr;
    private HashMap<String, Object> map;
    private File file;
    private ProgressDialog progressDialog;
    private Dialog dialog;
    private Handler handler;


    /**
     * Each constructor starts the upload immediately; the variants differ only in which dialog, if
     * any, is dismissed when the reply arrives.
     */
    public XUploadFileUtils(Context context, String urlStr, HashMap<String, Object> map, File file, Handler handler) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.file = file;
        this.handler = handler;
        startUpload();
    }

    public XUploadFileUtils(Context context, String urlStr, HashMap<String, Object> map, File file, Handler handler, ProgressDialog progressDialog) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.file = file;
        this.handler = handler;
        this.progressDialog = progressDialog;
        startUpload();
    }

    public XUploadFileUtils(Context context, String urlStr, HashMap<String, Object> map, File file, Handler handler, Dialog dialog) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.file = file;
        this.handler = handler;
        this.dialog = dialog;
        startUpload();
    }

    private void startUpload() {

        RequestParams params = new RequestParams(urlStr);
        // A null map just means no extra fields, so only the file is sent.
        if (null != map) {
            for (String key : map.keySet()) {
                Object value = map.get(key);
                params.addParameter(key, value);
            }
        }
        // Multipart must be on so the File goes out as a file part named "file" with the declared
        // image/jpg type rather than as a form value.
        params.setMultipart(true);
        params.addBodyParameter("file", file, "image/jpg");
        x.http().post(params, new XHttpCommonCallback());
    }

    class XHttpCommonCallback implements Callback.CommonCallback<String> {

        @Override
        public void onSuccess(String result) {
            closeProgressDialog();
            // what is never set here, so every upload message reaches the Handler with what 0.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            Log.d("info", result);
            try {
                JSONObject object = new JSONObject(result);
                int status = object.getInt("status");
                switch (status) {
                    case 1:
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                    // Status 2 clears the activity stack and restarts at LoginActivity without
                    // notifying the Handler.
                    case 2:
                        ActivityStack.instance.clearAllActivity();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ToastUtils.showLong(context, "身份过期，请重新登录");
                        break;
                    default:
                        closeProgressDialog();
                        ToastUtils.showLong(context, object.getString("message"));
                        break;
                }
            } catch (JSONException e) {
                // Replies that are not JSON, or lack status or, for other statuses, message, end
                // here with the network-error toast.
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

            // Failures close any dialog and show the network-error toast; the Handler gets
            // nothing.
            closeProgressDialog();

            Log.d("info", "Error:" + ex);
            Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
        }
    }

    private void closeProgressDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }

        if (null != dialog) {
            dialog.dismiss();
        }
    }

}
