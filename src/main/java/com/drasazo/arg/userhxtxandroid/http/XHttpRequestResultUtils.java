/*
 * Sends one signed POST to any URL and forwards the raw reply to a Handler. Each constructor
 * stores the caller's parameter map, an optional dialog or progress dialog and an optional message
 * code, then calls startRequest at once, so building the object is the request. startRequest adds
 * a timestamp, signs the sorted, URL-encoded parameters with MD5 and posts them. The inner
 * callback dismisses whichever dialog was given and sends the response text under "result", or
 * sends an empty string after showing a network-error toast.
 */
package com.drasazo.arg.userhxtxandroid.http;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.utils.MD5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 请求url，并回调给handler解析
 */
public class XHttpRequestResultUtils {
    private Context context;
    private Handler mHandler;
    private Dialog dialog;
    private ProgressDialog progressDialog;
    private String urlStr;
    private HashMap<String, Object> map;
    /**
     * -1 means no code was given. The callbacks copy only values above -1, so Message.what
     * otherwise stays at its default 0, and passing what 0 looks the same to the handler as
     * passing none.
     */
    private int what = -1;

    public XHttpRequestResultUtils(Context context, String urlStr, HashMap<String, Object> map, Handler mHandler) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = mHandler;
        startRequest();
    }
    public XHttpRequestResultUtils(Context context, String urlStr, HashMap<String, Object> map, Handler mHandler,int what) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = mHandler;
        this.what = what;
        startRequest();
    }

    public XHttpRequestResultUtils(Context context, String urlStr, HashMap<String, Object> map, Handler mHandler, Dialog dialog) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = mHandler;
        this.dialog = dialog;
        startRequest();
    }
    public XHttpRequestResultUtils(Context context, String urlStr, HashMap<String, Object> map, Handler mHandler, Dialog dialog,int what) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = mHandler;
        this.dialog = dialog;
        this.what = what;
        startRequest();
    }

    public XHttpRequestResultUtils(Context context, String urlStr, HashMap<String, Object> map, Handler mHandler, ProgressDialog progressDialog) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = mHandler;
        this.progressDialog = progressDialog;
        startRequest();
    }
    public XHttpRequestResultUtils(Context context, String urlStr, HashMap<String, Object> map, Handler mHandler, ProgressDialog progressDialog,int what) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = mHandler;
        this.progressDialog = progressDialog;
        this.what = what;
        startRequest();
    }

    //真正去请求
    private void startRequest() {
        Long timestamp = Calendar.getInstance().getTimeInMillis();
        // The timestamp goes into the caller's own map, so after construction that map holds an
        // extra "timestamp" key, and reusing it for a second request overwrites that value.
        map = map == null ? new HashMap<String, Object>() : map;
        //将时间戳放进map
        map.put("timestamp", timestamp);

        HttpManager httpManager = x.http();
        RequestParams entity = new RequestParams(urlStr);
        //1.拿到所有参数拼接字符串
        if (map != null) {
            Set<String> keysSet = map.keySet();
            Object[] keys = keysSet.toArray();
            //对key进行排序
            Arrays.sort(keys);
            StringBuffer stringBuffer = new StringBuffer();
            boolean isFirst = true;
            //拼接对应key=valuue字符串
            for (Object key : keys) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    stringBuffer.append("&");
                }
                stringBuffer.append(key).append("=");
                Object value = map.get(key);
                String valueString = "";
                if (value != null) {
                    valueString = String.valueOf(value);
                }
                try {
                    // Keys were sorted as Strings, so the signed text is in lexical order with
                    // each value URL-encoded. For page=1, userId=7 and a timestamp of 123 it reads
                    // page=1&timestamp=123&userId=7, and a value "a b" is written as a+b.
                    stringBuffer.append(URLEncoder.encode(valueString,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            //2.生成签名
            String sign = MD5Util.getMD5(stringBuffer.toString(), "UTF-8", true);
            entity.addParameter("sign", sign);
            //3.添加参数
            for (String key : map.keySet()) {
                Object value = map.get(key);
                // Parameters go to RequestParams as raw values; the encoding above applies only to
                // the string that was signed.
                entity.addParameter(key, value);
            }
            entity.addParameter("timestamp", timestamp);
        }
        //最后使用post
        httpManager.post(entity, new XHttpCommonCallback());
    }

    //关闭progressDialog和dialog
    private void closeProgressDialog() {
        // Runs in both the success and the error callback before the message is sent. No
        // constructor sets both dialogs, so at most one of them is dismissed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    class XHttpCommonCallback implements Callback.CommonCallback<String> {
        @Override
        public void onSuccess(String result) {
            closeProgressDialog();
            Message message = new Message();
            if(what>-1){
                message.what=what;
            }
            System.out.println("---------------------what--------------   "+what);
            Log.d("info", result);
            Bundle data = new Bundle();
            data.putString("result", result);
            message.setData(data);
            mHandler.sendMessage(message);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            closeProgressDialog();
            Log.d("Error", "Error:" + ex);
            // The toast uses the caller's Context. The handler then receives an empty "result",
            // which it has to treat as a failure.
            Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            Message message = new Message();
            if(what>-1){
                message.what=what;
            }
            Bundle data = new Bundle();
            data.putString("result", "");
            message.setData(data);
            mHandler.sendMessage(message);
        }

        /**
         * Cancellation sends no message and dismisses no dialog.
         */
        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }
}
