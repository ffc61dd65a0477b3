/*
 * Drives the balance-payment screen. Each public method posts the view's token and order ID to a
 * shop endpoint through RetrofitClient and tags the CommonHttpCallback with a request code;
 * onSuccess then dispatches on that code. Code 0 fills the view with the price, the available
 * balance or points, and a pay button that is enabled or disabled. Code 1 pays and then moves on
 * through the view. Code 2 re-queries the status after payment and hands the result to the view.
 * Every request shows the view's dialog first.
 */
package com.drasazo.arg.userhxtxandroid.shop.balance_pay.presenter;

import android.content.Context;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.balance_pay.biz.IBalancePayView;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

public class ShopBalancePayPresenter implements ICommonHttpCallback {
    private IBalancePayView iBalancePayView;
    private Context context;

    public ShopBalancePayPresenter(IBalancePayView iBalancePayView) {
        this.iBalancePayView = iBalancePayView;
        // The context is read once from the view and given to every callback, so the view must be
        // able to supply it during construction.
        this.context = iBalancePayView.getContext();
    }


    /**
     * 余额支付状态信息
     */
    public void requestBalancePayStateInfo() {
        iBalancePayView.showDialog();
        // Parameters go into the static RequestParams.paramMap shared by all three methods;
        // getInstance is called before each set of addParam calls.
        RequestParams.getInstance();
        RequestParams.addParam("token", iBalancePayView.getToken());
        RequestParams.addParam("orderId", iBalancePayView.getOrderNumber());
        // Request code 0 makes onSuccess redraw the screen from the status response.
        RetrofitClient.getInstance().doPost(Const.SHOP_BALANCE_PAY_STATE_INFO, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iBalancePayView, 0));
    }

    /**
     * 余额支付
     */
    public void requestBalancePay() {
        iBalancePayView.showDialog();
        RequestParams.getInstance();
        RequestParams.addParam("token", iBalancePayView.getToken());
        RequestParams.addParam("orderId", iBalancePayView.getOrderNumber());
        // Request code 1 makes onSuccess leave the screen through the view's toActivity.
        RetrofitClient.getInstance().doPost(Const.SHOP_BALANCE_PAY, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iBalancePayView, 1));
    }

    /**
     * 余额支付成功，查询余额支付订单状态
     */
    public void requestPaySuccessBalancePayStateInfo() {
        iBalancePayView.showDialog();
        RequestParams.getInstance();
        RequestParams.addParam("token", iBalancePayView.getToken());
        RequestParams.addParam("orderId", iBalancePayView.getOrderNumber());
        // Uses the same endpoint and parameters as requestBalancePayStateInfo, but request code 2
        // sends the response to toRefreshDataActivity instead of redrawing the screen.
        RetrofitClient.getInstance().doPost(Const.SHOP_BALANCE_PAY_STATE_INFO, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iBalancePayView, 2));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // Closed for every request code, since each request showed the view's dialog.
        iBalancePayView.closeDialog();
        if (requestCode == 0) {
            // A null or empty-string response leaves the screen untouched. Otherwise data must be
            // a Gson map holding the keys each branch reads, with numbers arriving as Double, or
            // the casts and unboxing throw.
            if (data != null && !data.equals("")) {
                LinkedTreeMap<String, Object> maps = (LinkedTreeMap<String, Object>) data;
                iBalancePayView.getMchNameTv().setText(maps.get("mchName").toString());
                // There are four cases by what the order costs, with points truncated to int
                // first: money only, points only, both, or neither. For example, paymentAccount
                // 12.5 with paymentIntegral 0.4 counts as money only, since 0.4 truncates to 0.
                if ((Double) maps.get("paymentAccount") > 0 && ((int) ((double) maps.get("paymentIntegral")) == 0)) {
                    // 支付金额
                    iBalancePayView.getAmount().setText("￥" + GeneralUtils.parseDouble((Double) maps.get("paymentAccount")));
                    iBalancePayView.getLayoutMoney().setVisibility(View.VISIBLE);
                    // 可用余额
                    iBalancePayView.getBalanceMoney().setText(
                            GeneralUtils.parseDouble(Double.parseDouble(maps.get("avaiableBalance").toString())));
                    iBalancePayView.getLayoutRank().setVisibility(View.GONE);
                    // 判断余额
                    if ((Double) maps.get("paymentAccount") > (Double) maps.get("avaiableBalance")) {
                        iBalancePayView.getBtnPay().setText("余额不足，无法支付");
                        iBalancePayView.getBtnPay().setEnabled(false);
                        iBalancePayView.getBtnPay().setBackgroundResource(R.drawable.btn_border_radius_disable);
                    } else {
                        iBalancePayView.getBtnPay().setEnabled(true);
                        iBalancePayView.getBtnPay().setBackgroundResource(R.drawable.btn_border_radius_main);
                    }
                } else if (((int) ((double) maps.get("paymentIntegral")) > 0) && (Double) maps.get("paymentAccount") == 0) {
                    iBalancePayView.getAmount().setText((int) ((double) maps.get("paymentIntegral")) + "积分");
                    iBalancePayView.getLayoutMoney().setVisibility(View.GONE);
                    iBalancePayView.getLayoutRank().setVisibility(View.VISIBLE);
                    iBalancePayView.getBalanceRank().setText(String.valueOf((int)((double) maps.get("avaiableIntegra"))));
                    // Both sides are truncated before comparing, so 100.7 points required against
                    // 100.2 available counts as 100 against 100 and is allowed.
                    if ((int) ((double) maps.get("paymentIntegral")) > (int) ((double) maps.get("avaiableIntegra"))) {
                        iBalancePayView.getBtnPay().setText("积分不足，无法支付");
                        iBalancePayView.getBtnPay().setEnabled(false);
                        iBalancePayView.getBtnPay().setBackgroundResource(R.drawable.btn_border_radius_disable);
                    } else {
                        iBalancePayView.getBtnPay().setEnabled(true);
                        iBalancePayView.getBtnPay().setBackgroundResource(R.drawable.btn_border_radius_main);
                    }
                } else if ((Double) maps.get("paymentAccount") > 0 && (int) ((double) maps.get("paymentIntegral")) > 0) {
                    // 支付金额和积分同时存在
                    iBalancePayView.getAmount().setText("￥"
                            + GeneralUtils.parseDouble((Double) maps.get("paymentAccount")) + "+"
                            + (int) ((double) maps.get("paymentIntegral")) + "积分");
                    iBalancePayView.getLayoutMoney().setVisibility(View.VISIBLE);
                    // 可用余额
                    iBalancePayView.getBalanceMoney().setText(
                            GeneralUtils.parseDouble(Double.parseDouble(maps.get("avaiableBalance").toString())));
                    // 可用积分
                    iBalancePayView.getLayoutRank().setVisibility(View.VISIBLE);
                    iBalancePayView.getBalanceRank().setText(String.valueOf((int) ((double) maps.get("avaiableIntegra"))));

                    // Payment is blocked if either resource falls short; the inner checks only
                    // choose the message.
                    if ((Double) maps.get("paymentAccount") > (Double) maps.get("avaiableBalance")
                            || ((int) ((double) maps.get("paymentIntegral")) > (int) ((double) maps.get("avaiableIntegra")))) {
                        // 判断余额和积分
                        if ((Double) maps.get("paymentAccount") > (Double) maps.get("avaiableBalance")
                                && (int) ((double) maps.get("paymentIntegral")) <= (int) ((double) maps.get("avaiableIntegra"))) {
                            // The balance is short but points suffice, e.g. 50.0 due against 30.0
                            // available, with 100 of 200 points.
                            iBalancePayView.getBtnPay().setText("余额不足，无法支付");
                        } else if ((Double) maps.get("paymentAccount") <= (Double) maps.get("avaiableBalance")) {
                            // Reached only when money suffices, so the outer test means the points
                            // are short.
                            iBalancePayView.getBtnPay().setText("积分不足，无法支付");
                        } else {
                            // Both are short, e.g. 50.0 due against 30.0 available and 300 points
                            // due against 200.
                            iBalancePayView.getBtnPay().setText("余额和积分不足，无法支付");
                        }
                        iBalancePayView.getBtnPay().setEnabled(false);
                        iBalancePayView.getBtnPay().setBackgroundResource(R.drawable.btn_border_radius_disable);
                    } else {
                        iBalancePayView.getBtnPay().setEnabled(true);
                        iBalancePayView.getBtnPay().setBackgroundResource(R.drawable.btn_border_radius_main);
                    }
                } else {
                    // The remaining case is when neither amount is positive, such as both zero. A
                    // zero price is shown, both rows are shown, and payment is enabled without
                    // checking any balance.
                    iBalancePayView.getAmount().setText("￥0.0");
                    iBalancePayView.getLayoutMoney().setVisibility(View.VISIBLE);
                    // 可用余额
                    iBalancePayView.getBalanceMoney().setText(
                            GeneralUtils.parseDouble(Double.parseDouble(maps.get("avaiableBalance").toString())));
                    // 可用积分
                    iBalancePayView.getLayoutRank().setVisibility(View.VISIBLE);
                    iBalancePayView.getBalanceRank().setText(String.valueOf((int) ((double) maps.get("avaiableIntegra"))));
                    iBalancePayView.getBtnPay().setEnabled(true);
                    iBalancePayView.getBtnPay().setBackgroundResource(R.drawable.btn_border_radius_main);
                }

            }
        } else if (requestCode == 1) {
            // Payment succeeded; the response body is not read.
            iBalancePayView.toActivity();
        } else {
            // Request code 2, and any other code, passes the raw status data on to the view.
            iBalancePayView.toRefreshDataActivity(data);
        }
    }

}
