/*
 * Creates a ShopCarActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_car.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCarActivity_ViewBinder implements ViewBinder<ShopCarActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopCarActivity target, Object source) {
    return new ShopCarActivity_ViewBinding<>(target, finder, source);
  }
}
