/*
 * Shows the result of a payment in one of two modes chosen by the launching intent. With a
 * "result" JSON string extra, its "data" object fills the labels, and a handler counts down once a
 * second before closing the screen. Without one but with extras, the "orderId" extra goes to
 * ShopBalancePayPresenter, which fetches the payment state through the IBalancePayView getters. In
 * that mode the OK button becomes an order-details button, disabled until toRefreshDataActivity
 * fills the labels and enables it. onDestroy removes any pending countdown step.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.shop.balance_pay.biz.IBalancePayView;
import com.drasazo.arg.userhxtxandroid.shop.balance_pay.presenter.ShopBalancePayPresenter;
import com.drasazo.arg.userhxtxandroid.shop.order_details.view.OrderDetailsActivity;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pay_success)
public class PaySuccessActivity extends BaseActivity implements IBalancePayView {

    /**
     * Seconds left on the countdown. Steps show 3, 2, 1 and 0 one second apart, and the step after
     * 0, about four seconds after the first post, closes the screen.
     */
    private int timer = 3;
    @ViewInject(R.id.mchName)
    private TextView mchName;
    @ViewInject(R.id.payAmount)
    private TextView payAmount;
    @ViewInject(R.id.factorage)
    private TextView factorage;
    @ViewInject(R.id.balance)
    private TextView balance;
    @ViewInject(R.id.btn_ok)
    private Button btn_ok;
    @ViewInject(R.id.timer)
    private TextView txt_timer;
    /**
     * Stays "" unless the order-id mode sets it, so getOrderNumber returns "" in the JSON mode.
     */
    private String orderId = "";

    private ShopBalancePayPresenter shopBalancePayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(true);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title.setText(getString(R.string.pay_success));
        addData();
    }

    //获取支付的结果信息
    private void addData() {
        //解析传入的支付结果
        if (getIntent().getStringExtra("result") != null) {
            JSONObject jsonObject = null;
            try {
                // getJSONObject and getString throw JSONException for a missing key. Labels set
                // before the failing key keep their new text.
                jsonObject = new JSONObject(getIntent().getStringExtra("result")).getJSONObject("data");
                String mchNameStr = jsonObject.getString("mchName");
                String paymentAmountStr = GeneralUtils.getStringByBigDecimalStr(jsonObject.getString("paymentAmount"));
                String paymentFeeStr = GeneralUtils.getStringByBigDecimalStr(jsonObject.getString("paymentFee"));
                String paymentUserAvaiableBalanceStr = GeneralUtils.getStringByBigDecimalStr(jsonObject.getString("paymentUserAvaiableBalance"));
                mchName.setText(getString(R.string.mch_) + mchNameStr);
                payAmount.setText(getString(R.string.payAmount_) + paymentAmountStr);
                factorage.setText(getString(R.string.factorage_) + paymentFeeStr);
                balance.setText(getString(R.string.balance_) + paymentUserAvaiableBalanceStr);
                // Starts the auto-close countdown only after the labels are filled.
                handler.post(runnable);
            } catch (JSONException e) {
                e.printStackTrace();
                // The countdown starts even when parsing fails, so the screen still closes by
                // itself.
                handler.post(runnable);
            }
        } else if (getIntent().getExtras() != null) {
            //按订单号请求支付结果
            orderId = getIntent().getExtras().getString("orderId");
            shopBalancePayPresenter = new ShopBalancePayPresenter(this);
            // The presenter calls back into toRefreshDataActivity with the fetched data.
            shopBalancePayPresenter.requestPaySuccessBalancePayStateInfo();
            btn_ok.setEnabled(false);//设置确定按钮不可用
            // This label is also the mode flag that click compares against, so the two strings
            // must match.
            btn_ok.setText("查看订单详情");
            // No countdown is started in this mode, so the screen stays open until the button is
            // pressed.
            txt_timer.setVisibility(View.GONE);
        }
    }


    @Event(R.id.btn_ok)
    private void click(View view) {
        // In the JSON mode the label differs, so a click only closes the screen.
        if (btn_ok.getText().equals("查看订单详情")) {
            // Closes the screen below this one (the one that started the payment).
            ActivityStack.getScreenManager().popActivity(ActivityStack.mActivityStack.get(ActivityStack.mActivityStack.size() - 2));
            Bundle bundle = new Bundle();
            // The order id arrives as "orderId" but is passed on as "orderNumber".
            bundle.putString("orderNumber", getOrderNumber());
            startActivity(OrderDetailsActivity.class, bundle);
        }
        // Runs in both modes. In the order mode it follows the start of the details screen.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Reads the token saved under "token", with "" when none is stored.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {

    }

    @Override
    public String getOrderNumber() {
        return orderId;
    }

    @Override
    public TextView getMchNameTv() {
        return null;
    }

    @Override
    public TextView getAmount() {
        return null;
    }

    @Override
    public Button getBtnPay() {
        return null;
    }

    @Override
    public LinearLayout getLayoutMoney() {
        return null;
    }

    @Override
    public TextView getBalanceMoney() {
        return null;
    }

    @Override
    public LinearLayout getLayoutRank() {
        return null;
    }

    @Override
    public TextView getBalanceRank() {
        return null;
    }

    @Override
    public void toRefreshDataActivity(Object data) {
        // The data is cast to Gson's LinkedTreeMap, where Gson stores JSON numbers as Double. That
        // is why each value is cast to double first and then, for points, to int.
        LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;
        mchName.setText(getString(R.string.mch_) + linkedTreeMap.get("mchName"));

        // The four branches cover money only, points only, both, and neither. For example,
        // paymentAccount 12.5 with paymentIntegral 0.0 takes the first branch and shows "￥" plus
        // the amount and the balance in 元. Points are truncated by the int cast, so 0.6 counts as
        // 0.
        if ((double) linkedTreeMap.get("paymentAccount") > 0 && (int) (double) linkedTreeMap.get("paymentIntegral") == 0) {
            payAmount.setText(getString(R.string.payAmount_) + "￥" + GeneralUtils.parseDouble((double) linkedTreeMap.get("paymentAccount")));
            balance.setText(getString(R.string.balance_) + GeneralUtils.parseDouble((double) linkedTreeMap.get("avaiableBalance")) + "元");
        } else if ((double) linkedTreeMap.get("paymentAccount") == 0 && (int) (double) linkedTreeMap.get("paymentIntegral") > 0) {
            payAmount.setText(getString(R.string.payAmount_) + (int) (double) linkedTreeMap.get("paymentIntegral") + "积分");
            balance.setText(getString(R.string.balance_) + (int) (double) linkedTreeMap.get("avaiableIntegra") + "积分");
        } else if ((double) linkedTreeMap.get("paymentAccount") > 0 && (int) (double) linkedTreeMap.get("paymentIntegral") > 0) {
            payAmount.setText(getString(R.string.payAmount_) + "￥" + GeneralUtils.parseDouble((double) linkedTreeMap.get("paymentAccount")) + "+" + (int) (double) linkedTreeMap.get("paymentIntegral") + "积分");
            balance.setText(getString(R.string.balance_) + GeneralUtils.parseDouble((double) linkedTreeMap.get("avaiableBalance")) + "元，" + (int) (double) linkedTreeMap.get("avaiableIntegra") + "积分");
        } else {
            // When neither amount is positive, it shows 0 paid and lists both the money and points
            // balances.
            payAmount.setText(getString(R.string.payAmount_) + "0");
            balance.setText(getString(R.string.balance_) + GeneralUtils.parseDouble((double) linkedTreeMap.get("avaiableBalance")) + "元" + "，" + (int) (double) linkedTreeMap.get("avaiableIntegra") + "积分");
        }

        // The fee comes from "poundage" in every branch.
        factorage.setText(getString(R.string.factorage_) + GeneralUtils.parseDouble((double) linkedTreeMap.get("poundage")));
        // Enabling the button lets click open the order details.
        btn_ok.setEnabled(true);

    }


    //handler实现倒数3秒返回
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The step after 0 removes the callback and closes the screen.
            if (timer == -1) {
                handler.removeCallbacks(runnable);
                finish();
            } else {
                // Replaces the first character of the jump_to_home text with the current count.
                // When timer is 3, the label reads "3" followed by the rest of that text.
                txt_timer.setText(timer + getString(R.string.jump_to_home).substring(1, getString(R.string.jump_to_home).length()));
                timer--;
                // Re-posts itself, so exactly one step is pending at a time until it finishes.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the pending step, so it cannot run after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
