/*
 * Shows a pending balance payment and, once the user confirms, asks for it to be carried out.
 * onInitView creates a BalancePayStatePresenter with this activity as its view and calls
 * doGetBalancePayState. The view getters hand out the merchant, amount, balance and pay-button
 * views, along with the "balancePayId" extra. Tapping pay opens a CustomAlert confirmation for a
 * result. Only a RESULT_OK reply to PAY_CODE creates a BalancePayDealPresenter and calls
 * doRequestDeal.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.custom.CustomAlert;
import com.drasazo.arg.userhxtxandroid.mvp.balancepaydeal.presenter.BalancePayDealPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.balancepaydeal.view.IBalancePayDealView;
import com.drasazo.arg.userhxtxandroid.mvp.balancepaystate.presenter.BalancePayStatePresenter;
import com.drasazo.arg.userhxtxandroid.mvp.balancepaystate.view.IBalancePayStateView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功    能：余额支付状态
 */
@ContentView(R.layout.activity_balance_pay_state)
public class BalancePayStateActivity extends BaseActivity implements IBalancePayStateView, IBalancePayDealView {

    /**
     * Injected from the layout by xUtils, not by Butter Knife.
     */
    @ViewInject(R.id.mchName)
    private TextView mchName;

    @ViewInject(R.id.amount)
    private TextView amount;

    @ViewInject(R.id.balance)
    private TextView balance;

    @ViewInject(R.id.btn_pay)
    private Button btn_pay;

    private BalancePayStatePresenter balancePayStatePresenter;

    private BalancePayDealPresenter balancePayDealPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(true);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title.setText(getString(R.string.pay_for));
        balancePayStatePresenter = new BalancePayStatePresenter(this);
        balancePayStatePresenter.doGetBalancePayState();
    }

    @Event(R.id.btn_pay)
    private void click(View view) {
        Intent intent = new Intent(BalancePayStateActivity.this, CustomAlert.class);
        intent.putExtra("title", "提示信息");
        intent.putExtra("content", "是否确定使用余额支付？");
        // The answer comes back through onActivityResult with request code PAY_CODE.
        startActivityForResult(intent, PAY_CODE);
    }

    /**
     * Instance field read in click and onActivityResult. Its place below click does not matter,
     * because it is set when the activity is constructed.
     */
    private int PAY_CODE = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different result does nothing, so the payment is requested only after the
        // user confirms.
        if (requestCode == PAY_CODE && resultCode == Activity.RESULT_OK) {
            //处理支付业务
            balancePayDealPresenter = new BalancePayDealPresenter(this);
            balancePayDealPresenter.doRequestDeal();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getBalancePayId() {
        // Read directly from the launching intent on every call, and null if the extra is absent.
        return getIntent().getStringExtra("balancePayId");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public TextView getMch() {
        return mchName;
    }

    @Override
    public TextView getAmount() {
        return amount;
    }

    @Override
    public TextView getBalance() {
        return balance;
    }

    @Override
    public Button getBtnPay() {
        return btn_pay;
    }
}
