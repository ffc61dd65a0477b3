/*
 * Declares what the balance-payment screen exposes to its presenter: the text views, layouts and
 * pay button it fills in, the order number, and a hook that takes the post-payment status data.
 */
package com.drasazo.arg.userhxtxandroid.shop.balance_pay.biz;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;

public interface IBalancePayView extends IBaseBiz {
    TextView getMchNameTv();

    TextView getAmount();

    String getOrderNumber();

    void toRefreshDataActivity(Object data);

    Button getBtnPay();

    TextView getBalanceMoney();

    LinearLayout getLayoutMoney();

    LinearLayout getLayoutRank();

    TextView getBalanceRank();

}
