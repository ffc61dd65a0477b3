/*
 * View contract exposing the context, the payment id, the merchant, amount and balance text views,
 * and the pay button that the state presenter fills.
 */
package com.drasazo.arg.userhxtxandroid.mvp.balancepaystate.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public interface IBalancePayStateView {
    Context getContext();

    String getBalancePayId();

    TextView getMch();

    TextView getAmount();

    TextView getBalance();

    Button getBtnPay();
}
