/*
 * ButterKnife uses this factory to bind RechargeSuccessActivity; bind only constructs a
 * RechargeSuccessActivity_ViewBinding, which does the view lookups and serves as the Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.recharge_success.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeSuccessActivity_ViewBinder implements ViewBinder<RechargeSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, RechargeSuccessActivity target, Object source) {
    return new com.drasazo.arg.userhxtxandroid.shop.recharge_success.view.RechargeSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
