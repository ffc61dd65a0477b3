/*
 * Binds an OrderDetailsActivity by constructing an OrderDetailsActivity_ViewBinding, which does
 * every lookup and serves as the returned Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.order_details.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailsActivity_ViewBinder implements ViewBinder<OrderDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailsActivity target, Object source) {
    return new OrderDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
