/*
 * Submits a withdrawal and reports the server reply. commitWithdrawals reads the token, bank code
 * and amount from the view and passes them to the inherited HTTP request, along with the dialog
 * and this presenter's handler. The handler takes the JSON string stored under "result" in the
 * message bundle, parses it to a map and passes its "data" entry to success(String).
 */
package com.drasazo.arg.userhxtxandroid.mvp.withdrawal.presenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.mvp.withdrawal.model.WithdrawalBiz;
import com.drasazo.arg.userhxtxandroid.mvp.withdrawal.view.IWithdrawalView;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalPresenter {
    private WithdrawalBiz withdrawalBiz;
    private IWithdrawalView withdrawalView;
    public WithdrawalPresenter(IWithdrawalView withdrawalView){
        this.withdrawalView = withdrawalView;
        withdrawalBiz = new WithdrawalBiz();
    }

    public void commitWithdrawals(String url, Dialog dialog){
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",withdrawalView.getToken());
        // The bank code goes out under the key "id", not under a bank-code key.
        map.put("id",withdrawalView.getBankCode());
        map.put("withdrawalsAmount",withdrawalView.getWithdrawalsAmount());
        withdrawalBiz.requestHttp(withdrawalView.getContext(),url,map,handler,dialog);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * presenter. The field initializer runs before the constructor body, so handler is set before
     * any request can use it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonStr = msg.getData().getString("result");
            Map<String, Object> result = JsonUtils.getInstance().json2map(jsonStr);
            // "data" is read as a String; if the entry is absent, success receives null.
            String info = (String) result.get("data");
            withdrawalView.success(info);
        }
    };
}
