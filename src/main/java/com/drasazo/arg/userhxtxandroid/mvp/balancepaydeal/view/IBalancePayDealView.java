/*
 * View contract that gives the payment presenter its context, the activity to finish after paying,
 * and the balance payment id.
 */
package com.drasazo.arg.userhxtxandroid.mvp.balancepaydeal.view;

import android.app.Activity;
import android.content.Context;

public interface IBalancePayDealView {
    Context getContext();
    Activity getActivity();
    String getBalancePayId();
}
