/*
 * Submits a balance payment. When the HTTP helper posts the reply to the handler, it opens
 * PaySuccessActivity with that reply and finishes the current screen. The presenter extends the
 * model implementation, so doRequest is its own inherited method and not a separate collaborator.
 * The view supplies the context, the activity and the balance payment id, and the token is read
 * through SPUtils.
 */
package com.drasazo.arg.userhxtxandroid.mvp.balancepaydeal.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.activitys.PaySuccessActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.balancepaydeal.model.impl.BalancePayDealBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.balancepaydeal.view.IBalancePayDealView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;

public class BalancePayDealPresenter extends BalancePayDealBizImpl {
    private IBalancePayDealView iBalancePayDealView;

    public BalancePayDealPresenter(IBalancePayDealView iBalancePayDealView) {
        this.iBalancePayDealView = iBalancePayDealView;
    }

    /**
     * Shows the "paying" dialog before the request and hands it to doRequest together with the
     * handler, which receives the outcome.
     */
    public void doRequestDeal() {
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iBalancePayDealView.getContext());
        pDialog.setContentText("正在支付，请稍后");
        pDialog.show();

        String urlStr = Const.MAIN_URL + Const.C_GET_BALANCE_PAY_DEAL;
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("token", SPUtils.getParam(iBalancePayDealView.getContext(), "token", "").toString());
        paramMap.put("balancePayId", iBalancePayDealView.getBalancePayId());
        doRequest(iBalancePayDealView.getContext(), urlStr, paramMap, handler, pDialog);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * the reply is handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Msg.what and the response content are not inspected here. The raw "result" string
            // goes to PaySuccessActivity as an extra of the same name, and finishing this activity
            // keeps Back from returning to the payment screen.
            Intent intent = new Intent(iBalancePayDealView.getContext(), PaySuccessActivity.class);
            intent.putExtra("result", msg.getData().getString("result"));
            iBalancePayDealView.getContext().startActivity(intent);
            iBalancePayDealView.getActivity().finish();
        }
    };
}
