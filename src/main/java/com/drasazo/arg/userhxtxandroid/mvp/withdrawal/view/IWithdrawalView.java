package com.drasazo.arg.userhxtxandroid.mvp.withdrawal.view;

import android.content.Context;

/**
 * View contract for the withdrawal screen; the presenter reads the token, card code and amount
 * from it.
 */
public interface IWithdrawalView {

    /**
     * 获取上下文
     *
     * @return
     */
    Context getContext();

    /**
     * 获取绑定的银行卡代码
     * @return
     */
    String getBankCode();

    /**
     * 获取提现金额
     * @return
     */
    String getWithdrawalsAmount();

    /**
     * 获取授权码
     * @return
     */
    String getToken();

    /**
     * 处理成功信息
     */
    void success(String result);

    /**
     * 处理成功信息
     */
    void success();
}
