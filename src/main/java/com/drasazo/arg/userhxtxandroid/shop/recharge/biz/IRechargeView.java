/*
 * View contract supplying the recharge amount and user id for recharge requests.
 */
package com.drasazo.arg.userhxtxandroid.shop.recharge.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;

public interface IRechargeView extends IBaseBiz {

    String getRechargeAmount();

    String getOperatorId();

}
