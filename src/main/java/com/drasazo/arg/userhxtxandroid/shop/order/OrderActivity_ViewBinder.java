/*
 * ButterKnife binder that builds an OrderActivity_ViewBinding for the target; that object binds
 * the views and serves as the returned Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderActivity_ViewBinder implements ViewBinder<OrderActivity> {
  @Override public Unbinder bind(Finder finder, OrderActivity target, Object source) {
    return new OrderActivity_ViewBinding<>(target, finder, source);
  }
}
