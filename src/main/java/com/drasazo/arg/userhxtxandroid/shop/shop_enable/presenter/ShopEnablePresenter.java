/*
 * Asks the shop system configuration endpoint whether the mall is open, sending the token through
 * the inherited doGetUrl, which passes the reply to the handler. The handler parses the result
 * JSON and stores the state and the system message in static Const fields for the rest of the app
 * to read.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_enable.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.geturl.model.impl.GetUrlBizImpl;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopEnablePresenter extends GetUrlBizImpl {
    /**
     * Created with no looper argument, the handler runs on the thread that constructs this
     * presenter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            try {
                JSONObject jsonObject = new JSONObject(data.getString("result"));
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                // parseBoolean gives true only for the text true in any letter case; any other
                // state value gives false.
                Const.SHOP_ENABLE = Boolean.parseBoolean(jsonObjectData.getString("state"));
                Const.SHOP_SYS_MSG = jsonObjectData.getString("sysMessage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 商城营业状态
     */
    public void requestShopEnable(Context context, String token) {
        String urlStr = Const.MAIN_URL_SHOP + Const.SYSTEM_CONFIG;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", token);
        doGetUrl(context, urlStr, paramMap, handler);
    }
}
