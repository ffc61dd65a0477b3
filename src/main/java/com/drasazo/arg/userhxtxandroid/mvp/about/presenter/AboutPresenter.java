/*
 * Loads the about content into its view. doGetData shows a progress dialog, posts the view's token
 * to Const.MAIN_URL + Const.GET_ABOUT through the inherited doRequest, and passes the handler
 * field as the result callback. The handler then reads a "result" string from the message bundle
 * and parses it as JSON. It fills the view's top image from data.showImgPath and its content text
 * from data.content. The presenter reaches the screen only through IAboutView.
 */
package com.drasazo.arg.userhxtxandroid.mvp.about.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.about.model.impl.AboutBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.about.view.IAboutView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.GlideUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 具体Presenter 继承具体管理层 交互View - P层\Model层 具体实现操作
 */

public class AboutPresenter extends AboutBizImpl {
    private IAboutView iAboutView;

    public AboutPresenter(IAboutView iAboutView) {
        this.iAboutView = iAboutView;
    }

    /**
     * 获取数据
     */
    public void doGetData() {
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iAboutView.getContext());
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.GET_ABOUT;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", iAboutView.getToken());
        // The same handler instance receives every response, so repeated calls all update the same
        // view.
        doRequest(iAboutView.getContext(), urlStr, paramMap, handler, pDialog);
    }

    /**
     * 结果处理
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Malformed JSON, or a missing data, showImgPath or content key, throws
                // JSONException and is handled by the toast below.
                JSONObject Json = new JSONObject(msg.getData().getString("result"));

                JSONObject data = Json.getJSONObject("data");

                GlideUtils.loadImage(iAboutView.getContext(), data.getString("showImgPath"), iAboutView.getTopImageView(), 1);
                iAboutView.getContentTextView().setText(data.getString("content"));

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showShort(iAboutView.getContext(), "json解析出错");
            }
        }
    };


}
