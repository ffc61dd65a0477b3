/*
 * Fetches the base address for hosted images from the server and stores it in the shared
 * Const.QN_WEB_URL field, where banner loading puts it in front of image paths. doRequestGetUrl
 * builds the request with the saved token, and the reply reaches handler, which parses it. The
 * presenter extends the model implementation itself instead of holding one.
 */
package com.drasazo.arg.userhxtxandroid.mvp.geturl.presenter;

import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.geturl.model.impl.GetUrlBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.geturl.view.IGetUrlView;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUrlPresenter extends GetUrlBizImpl {

    private IGetUrlView iGetUrlView;

    public GetUrlPresenter(IGetUrlView iGetUrlView) {
        this.iGetUrlView = iGetUrlView;
    }

    /**
     * 请求七牛云服务器地址
     */
    public void doRequestGetUrl() {
        String url = Const.MAIN_URL + Const.GET_URL;
        HashMap<String, Object> map = new HashMap<>();
        // The token comes from shared preferences, and with no saved login it is the empty default
        // string.
        map.put("token", SPUtils.getParam(iGetUrlView.getContext(), "token", "").toString());
        doGetUrl(iGetUrlView.getContext(), url, map, handler);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                JSONObject jsonObject = new JSONObject(msg.getData().getString("result"));
                // This overwrites a global, so image URLs built before this reply arrives use the
                // earlier value.
                Const.QN_WEB_URL = jsonObject.getString("data");
            } catch (JSONException e) {
                // A reply that cannot be parsed leaves QN_WEB_URL unchanged, and the view is not
                // told.
                e.printStackTrace();
            }
        }
    };
}
