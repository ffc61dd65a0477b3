/*
 * Sends one signed form POST through xUtils each time an instance is built and reports the outcome
 * to the caller's Handler. Every constructor stores its arguments and calls startRequest, which
 * adds a millisecond timestamp to the parameter map, computes an MD5 sign over the sorted,
 * URL-encoded pairs and posts everything. The inner callback reads the JSON reply's status field:
 * status 1 is forwarded to the Handler, status 2 resets the activity stack to the login screen,
 * and any other status or failure ends in a toast. Any dialog passed in is dismissed when a reply
 * or error arrives.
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
import com.drasazo.arg.userhxtxandroid.utils.MD5Util;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XHttpRequestUtils {

    private Context context;
    private String urlStr;
    private ProgressDialog progressDialog;
    private Dialog dialog;
    /**
     * Request parameters; the caller's own map is written into, since startRequest puts the
     * timestamp into it rather than into a copy.
     */
    private HashMap<String, Object> map;
    private Handler mHandler;
    /**
     * Message code for the Handler; -1 means none was given, so the message keeps Message's
     * default what of 0.
     */
    private int what = -1;

    /**
     * Constructing the object sends the request at once, so the Handler must be ready to receive
     * before any constructor runs.
     */
    public XHttpRequestUtils(Context context, String urlStr, HashMap<String, Object> map, Handler handler) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = handler;
        startRequest();
    }

    public XHttpRequestUtils(Context context, String urlStr, HashMap<String, Object> map, Handler handler, int what) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = handler;
        this.what = what;
        startRequest();
    }


    public XHttpRequestUtils(Context context, String urlStr, HashMap<String, Object> map, Handler handler, Dialog dialog) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = handler;
        this.dialog = dialog;
        startRequest();
    }

    public XHttpRequestUtils(Context context, String urlStr, HashMap<String, Object> map, Handler handler, Dialog dialog, int what) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = handler;
        this.dialog = dialog;
        this.what = what;
        startRequest();
    }

    public XHttpRequestUtils(Context context, String urlStr, HashMap<String, Object> map, Handler handler, ProgressDialog progressDialog) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = handler;
        this.progressDialog = progressDialog;
        startRequest();
    }


    public XHttpRequestUtils(Context context, String urlStr, HashMap<String, Object> map, Handler handler, ProgressDialog progressDialog, int what) {
        this.context = context;
        this.urlStr = urlStr;
        this.map = map;
        this.mHandler = handler;
        this.progressDialog = progressDialog;
        this.what = what;
        startRequest();
    }

    private void startRequest() {

        //获取时间戳需要精确到毫秒的
        Long timestamp = Calendar.getInstance().getTimeInMillis();
        // A null map becomes an empty one so the timestamp and sign are still sent; from here on
        // map is never null.
        map = map == null ? new HashMap<String, Object>() : map;
        map.put("timestamp", timestamp);

        HttpManager httpManager = x.http();
        RequestParams params = new RequestParams(urlStr);


        if (map != null) {
            // sign = MD5 of the key-sorted, URL-encoded "key=value" pairs joined by '&'
            Set<String> setMap = map.keySet();
            Object[] mapKey = setMap.toArray();
            // Keys sort in String order, e.g. {b=2, a="x y"} plus timestamp gives
            // a=x+y&b=2&timestamp=..., so the sign does not depend on HashMap iteration order.
            Arrays.sort(mapKey);
            StringBuffer mapValue = new StringBuffer();
            String value;
            boolean flag = true;
            for (Object aMapKey : mapKey) {
                value = String.valueOf(map.get(aMapKey));
                // Null values are left out of the signed string, but the later loop still hands
                // them to the request parameters.
                if (null != map.get(aMapKey)) {
                    // flag marks the first included pair so '&' goes only between pairs, never
                    // before the first.
                    if (flag) {
                        flag = false;
                    } else {
                        mapValue.append("&");
                    }
                    mapValue.append(aMapKey).append("=");
                    try {
                        mapValue.append(URLEncoder.encode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            String sign = MD5Util.getMD5(mapValue.toString(), "UTF-8", true);
            params.addParameter("sign", sign);
            // Every map entry, timestamp included, is sent as a parameter beside the sign.
            for (String s : map.keySet()) {
                params.addParameter(s, map.get(s));
            }
            params.addParameter("timestamp", timestamp);
        }


        httpManager.post(params, new XHttpCommonCallback());
    }

    class XHttpCommonCallback implements Callback.CommonCallback<String> {

        @Override
        public void onSuccess(String result) {

            // Dialogs close before parsing, so they close whatever the status turns out to be.
            closeProgressDialog();
            Message msg = new Message();
            if (what > -1) {
                msg.what = what;
            }
            System.out.println("---------------------what--------------   " + what);
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            Log.d("info", result);
            try {
                // A reply that is not JSON or has no integer status throws JSONException and ends
                // in the network-error toast below.
                JSONObject object = new JSONObject(result);
                int status = object.getInt("status");
                switch (status) {
                    case 1:
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        break;
                    case 2:
                        // Status 2 clears every stacked activity and opens LoginActivity with a
                        // toast asking the user to log in again; the Handler is not notified.
                        ActivityStack.instance.clearAllActivity();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ToastUtils.showLong(context, "身份过期，请重新登录");
                        break;
                    default:
                        closeProgressDialog();
                        // Other statuses show the server's message field; if that field is absent,
                        // the JSONException path shows the network-error toast instead.
                        ToastUtils.showLong(context, object.getString("message"));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

            // Transport failures close dialogs and show the generic network error; the Handler
            // hears nothing.
            closeProgressDialog();

            Log.d("Error", "Error:" + ex);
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
