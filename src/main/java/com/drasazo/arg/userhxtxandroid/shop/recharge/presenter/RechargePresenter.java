/*
 * Drives a balance recharge through Alipay and then polls for its outcome. requestRecharge posts
 * the amount, and the reply comes back to onSuccess with request code 0. That branch hands the
 * reply's data string to Alipay and also extracts the order number into payCode. When Alipay
 * reports success, requestPayState posts that payCode and its reply returns with request code 1.
 * There, payState decides whether to ask again, report failure or open the success screen; the
 * code given to each CommonHttpCallback routes its reply.
 */
package com.drasazo.arg.userhxtxandroid.shop.recharge.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.recharge.biz.IRechargeView;
import com.drasazo.arg.userhxtxandroid.shop.recharge_success.view.RechargeSuccessActivity;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;
import com.tsy.sdk.pay.alipay.Alipay;

public class RechargePresenter implements ICommonHttpCallback {

    private Context context;
    private IRechargeView iRechargeView;
    /**
     * Order number parsed from the recharge reply. It stays empty until case 0 of onSuccess sets
     * it, and requestPayState sends whatever it holds.
     */
    private String payCode = "";

    public RechargePresenter(IRechargeView iRechargeView) {
        this.iRechargeView = iRechargeView;
        // The context is read once here and reused for toasts, the Alipay call and starting the
        // success activity.
        context = iRechargeView.getContext();
    }

    public void requestRecharge() {

        iRechargeView.showDialog();

        RequestParams.getInstance();
        // Parameters go into the shared static RequestParams.paramMap, which is then passed to
        // doPost.
        RequestParams.addParam("token", iRechargeView.getToken());
        RequestParams.addParam("userId", iRechargeView.getOperatorId());
        RequestParams.addParam("rechargeAmount", iRechargeView.getRechargeAmount());
        RetrofitClient.getInstance().doPost(Const.SHOP_BALANCE_RECHARGE,
                RequestParams.paramMap,
                new CommonHttpCallback(context, this, iRechargeView, 0));

    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // The reply is expected to be a Gson map; any other type makes this cast throw
        // ClassCastException.
        LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;
        switch (requestCode) {

            //请求支付宝支付
            case 0:
                iRechargeView.closeDialog();
                doAliPay(linkedTreeMap.get("data").toString());
                // Cuts the text between "out_trade_no" and "product_code", then strips the key and
                // the URL-encoded quote, colon and comma; e.g.
                // "out_trade_no%22%3A%22123%22%2C%22product_code" yields "123". If either key is
                // missing, indexOf returns -1 and substring throws.
                payCode = linkedTreeMap.get("data").toString().substring(linkedTreeMap.get("data").toString().indexOf("out_trade_no"),  linkedTreeMap.get("data").toString().indexOf("product_code")).replace("out_trade_no","").replace("%22","").replace("%3A","").replace("%2C","");
                break;

            //请求是否支付成功
            case 1:
                LinkedTreeMap<String, Object> treeMap = (LinkedTreeMap<String, Object>) linkedTreeMap.get("data");
                // Gson stores JSON numbers in such maps as Double, so 3.0 is narrowed to 3 here.
                switch ((int) ((Double) treeMap.get("payState")).doubleValue()) {
                    //支付中
                    case 1:
                        // State 1 queries again at once and shows the dialog again, with no delay
                        // between polls.
                        requestPayState();
                        break;

                    //支付失败
                    case 2:
                        iRechargeView.closeDialog();
                        ToastUtils.showShort(context, "付款失败");
                        break;

                    //支付完成
                    case 3:
                        iRechargeView.closeDialog();
                        ToastUtils.showShort(context, "付款完成");
                        iRechargeView.toActivity();
                        Intent intent = new Intent(context, RechargeSuccessActivity.class);
                        // Values are stringified as stored, so a numeric amount of 50 arrives as
                        // "50.0".
                        intent.putExtra("rechargeAmount",treeMap.get("rechargeAmount").toString());
                        intent.putExtra("tranTime",treeMap.get("tranTime").toString());
                        context.startActivity(intent);
                        break;

                    //默认
                    default:
                        break;
                }
                break;
        }

    }

    /**
     * 请求是否支付成功
     */
    public void requestPayState() {

        iRechargeView.showDialog();

        RequestParams.getInstance();
        RequestParams.addParam("token", iRechargeView.getToken());
        RequestParams.addParam("userId", iRechargeView.getOperatorId());
        RequestParams.addParam("payCode",payCode);
        RetrofitClient.getInstance().doPost(Const.SHOP_BALANCE_RECHARGE_STATE,
                RequestParams.paramMap,
                new CommonHttpCallback(context, this, iRechargeView, 1));

    }

    /**
     * pay_param is the raw data string from the recharge reply, passed unchanged to Alipay.
     */
    private void doAliPay(String pay_param) {

        new Alipay(context, pay_param, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                //支付成功后可以做些事情
                requestPayState();
            }

            @Override
            public void onDealing() {
                //处理中
                Toast.makeText(context, "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {

                // Codes 1, 3 and 2 get their own messages; any other code falls to the generic
                // one.
                switch (error_code) {
                    case 1:
                        Toast.makeText(context, "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(context, "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(context, "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(context, "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }

            }

            @Override
            public void onCancel() {
                Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
            }
        }).doPay();

    }
}
