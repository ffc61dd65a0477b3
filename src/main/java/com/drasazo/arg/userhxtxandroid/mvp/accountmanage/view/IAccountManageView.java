/*
 * Gives the account-manage presenter a context and token, opens the bank-card screen, and reports
 * a missing real-name or card binding.
 */
package com.drasazo.arg.userhxtxandroid.mvp.accountmanage.view;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.bean.Bankcard;

public interface IAccountManageView {
    Context getContext();

    void toBankCardActivity(Bankcard bankcard);

    void errorNotBindUserInfo(); //没有进行实名认证的异常处理

    void errorNotBindCardInfo(); //没有进行银行卡绑定的异常处理

    String getToken();
}
