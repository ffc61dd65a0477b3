package com.drasazo.arg.userhxtxandroid.mvp.withdrawal.model;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

/**
 * Description: <提现功能业务类>
 */
public class WithdrawalBiz extends HttpRequestBiz {
}
