/*
 * Loads the state of a balance payment and fills the view with the merchant name, the amount due
 * and the user's available balance. It then enables the pay button only if that balance covers the
 * amount plus a 3% charge. doGetBalancePayState builds the request from the stored token and the
 * view's payment id and sends it through the inherited doRequest. The handler parses the JSON
 * reply on the thread that created the presenter.
 */
package com.drasazo.arg.userhxtxandroid.mvp.balancepaystate.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.balancepaystate.model.impl.BalancePayStateBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.balancepaystate.view.IBalancePayStateView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BalancePayStatePresenter extends BalancePayStateBizImpl {
    private IBalancePayStateView iBalancePayStateView;

    public BalancePayStatePresenter(IBalancePayStateView iBalancePayStateView) {
        this.iBalancePayStateView = iBalancePayStateView;
    }

    public void doGetBalancePayState() {
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iBalancePayStateView.getContext());
        pDialog.show();

        String urlStr = Const.MAIN_URL + Const.C_GET_BALANCE_PAY_STATE;
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("token", SPUtils.getParam(iBalancePayStateView.getContext(), "token", "").toString());
        paramMap.put("balancePayId", iBalancePayStateView.getBalancePayId());
        doRequest(iBalancePayStateView.getContext(), urlStr, paramMap, handler, pDialog);
    }

    /**
     * Assumes the reply sits in the bundle under "result" and holds a "data" object.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // Any missing key throws JSONException and skips the remaining steps, while text
                // views already set before the failure keep their new values.
                JSONObject jsonObject = new JSONObject(msg.getData().getString("result")).getJSONObject("data");
                iBalancePayStateView.getMch().setText(jsonObject.getString("mchName"));
                // Displayed figures are formatted by getStringByBigDecimalStr, but the
                // affordability check below reads the same two keys again as doubles.
                iBalancePayStateView.getAmount().setText(GeneralUtils.getStringByBigDecimalStr(jsonObject.getString("shouldAmount")));
                iBalancePayStateView.getBalance().setText(GeneralUtils.getStringByBigDecimalStr(jsonObject.getString("paymentUserAvaiableBalance")));

                double paymentUserActBalance = jsonObject.getDouble("paymentUserAvaiableBalance");
                double payAmount = jsonObject.getDouble("shouldAmount");
                // The charge is 3% of the amount due, so for shouldAmount 100.00 the factorage is
                // 3.00 and the balance must reach 103.00.
                double factorage = payAmount * 0.03;

                // The comparison is inclusive: a balance of 103 against 100 plus 3 enables the
                // button, and 102.99 disables it.
                if (paymentUserActBalance >= (payAmount + factorage)) {
                    iBalancePayStateView.getBtnPay().setEnabled(true);
                    iBalancePayStateView.getBtnPay().setBackgroundResource(R.drawable.btn_border_radius_main);
                } else {
                    iBalancePayStateView.getBtnPay().setEnabled(false);
                    iBalancePayStateView.getBtnPay().setBackgroundResource(R.drawable.btn_border_radius_disable);
                    // Only the insufficient case rewrites the button text, and the enabled case
                    // keeps whatever label the button already had.
                    iBalancePayStateView.getBtnPay().setText("余额不足，无法支付");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
