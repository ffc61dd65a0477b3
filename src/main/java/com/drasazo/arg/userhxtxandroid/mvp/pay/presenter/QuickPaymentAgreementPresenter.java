/*
 * Loads agreement text from a URL given by the caller and passes it to the view.
 * getQuickPaymentAgreement sends an empty parameter map through the model's four-argument
 * requestHttp, which takes no dialog. The Handler reads the "result" string from the message
 * bundle, parses it with JsonUtils and hands the "data" entry to loadContent.
 */
package com.drasazo.arg.userhxtxandroid.mvp.pay.presenter;

import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.mvp.pay.model.QuickPaymentAgreementBiz;
import com.drasazo.arg.userhxtxandroid.mvp.pay.view.IQuickPaymentAgreementView;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;

import java.util.HashMap;

public class QuickPaymentAgreementPresenter {

    private QuickPaymentAgreementBiz biz;
    private IQuickPaymentAgreementView view;


    public QuickPaymentAgreementPresenter(IQuickPaymentAgreementView view) {
        this.view = view;
        biz = new QuickPaymentAgreementBiz();
    }

    /**
     * The Handler is created with no Looper argument when the presenter is built, so loadContent
     * runs on the constructing thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonStr = msg.getData().getString("result");
            // The data entry is cast to String, so a non-string value throws ClassCastException,
            // while an absent key passes null on to loadContent.
            String data = (String) JsonUtils.getInstance().json2map(jsonStr).get("data");
            view.loadContent(data);
        }
    };

    public void getQuickPaymentAgreement(String url){
        HashMap<String, Object> map = new HashMap<>();

        // The request carries no parameters at all, because the map is left empty.
        biz.requestHttp(view.getContext(), url, map, handler);
    }
}
