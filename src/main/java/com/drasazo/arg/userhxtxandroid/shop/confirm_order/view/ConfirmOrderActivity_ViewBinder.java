/*
 * Links ConfirmOrderActivity to ButterKnife: bind creates a ConfirmOrderActivity_ViewBinding for
 * the target and source and returns it as the Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.confirm_order.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmOrderActivity_ViewBinder implements ViewBinder<ConfirmOrderActivity> {
  @Override public Unbinder bind(Finder finder, ConfirmOrderActivity target, Object source) {
    return new ConfirmOrderActivity_ViewBinding<>(target, finder, source);
  }
}
