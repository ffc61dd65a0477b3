/*
 * Fetches the server's enum list and stores it app-wide. The constructor builds the URL from
 * MAIN_URL and GET_ENUM and starts a signed POST whose only parameter, apart from the sign, is a
 * timestamp. The callback parses the JSON reply. On status 1 it hands the "data" list to
 * App.getEnum(), and on status 2 it sends the user to LoginActivity. It reports the outcome to
 * mHandler as the boolean "isGetEnum" in the message bundle.
 */
package com.drasazo.arg.userhxtxandroid.http;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.drasazo.arg.userhxtxandroid.App;
import com.drasazo.arg.userhxtxandroid.activitys.LoginActivity;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;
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

/**
 * 获取枚举
 */
public class HttpEnumUtils {
    private Context context;
    private Handler mHandler;
    private String urlStr;
    private HashMap<String, Object> map;

    public HttpEnumUtils(Context context, Handler mHandler) {
        this.context = context;
        this.urlStr =Const.MAIN_URL+ Const.GET_ENUM;
        this.mHandler = mHandler;
        startRequest();
    }

    //真正去请求
    private void startRequest() {
        Long timestamp = Calendar.getInstance().getTimeInMillis();
        // Nothing else in this class fills map, so a new map holding only the timestamp is signed,
        // and the signed string is "timestamp=" followed by the millisecond value, e.g.
        // timestamp=123.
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
                    // Every Java platform must support UTF-8, so the catch is not reached in
                    // practice. A null value was already turned into an empty string, which gives
                    // "key=" with nothing after it.
                    stringBuffer.append(URLEncoder.encode(valueString,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            //2.生成签名
            String sign = MD5Util.getMD5(stringBuffer.toString(), "UTF-8", true);
            // The sign is added as a parameter of its own and is not part of the string it was
            // computed over.
            entity.addParameter("sign", sign);
            //3.添加参数
            for (String key : map.keySet()) {
                Object value = map.get(key);
                entity.addParameter(key, value);
            }
            // Uses the same timestamp object that went into the signed string, so the value sent
            // matches the value signed.
            entity.addParameter("timestamp", timestamp);
        }
        //最后使用post
        httpManager.post(entity, new XHttpCommonCallback());
    }
    class XHttpCommonCallback implements Callback.CommonCallback<String> {
        @Override
        public void onSuccess(String result) {
            Log.d("info", result);
            Message message = new Message();
            Bundle data = new Bundle();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing or non-numeric status makes getInt throw JSONException, which falls
                // into the catch and reports false.
                switch (jsonObject.getInt("status")) {
                    case 1:
                        App.getEnum().setEnumList(JsonUtils.getList(jsonObject.getString("data")));
                        data.putBoolean("isGetEnum", true);
                        Log.d("info", "------------枚举获取成功------------");
                        break;
                    case 2:
                        //去登录重新登录
                        ActivityStack.instance.clearAllActivity();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ToastUtils.showLong(context,"身份过期，请重新登录");
                        break;
                    default:
                        Log.d("info", "------------" + jsonObject.getString("message") + "------------");
                        data.putBoolean("isGetEnum", false);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("info", "------------服务器返回数据无法解析------------");
                data.putBoolean("isGetEnum", false);
            }
            message.setData(data);
            // The message's what stays at 0 and the outcome travels only in the bundle, so the
            // handler has to read isGetEnum.
            mHandler.sendMessage(message);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.d("Error", "Error:" + ex);
            Message message = new Message();
            Bundle data = new Bundle();
            data.putBoolean("isGetEnum", false);
            message.setData(data);
            mHandler.sendMessage(message);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }
}
