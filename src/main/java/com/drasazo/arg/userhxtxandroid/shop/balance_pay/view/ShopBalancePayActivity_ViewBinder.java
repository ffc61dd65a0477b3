/*
 * Butter Knife's factory for this activity: bind builds a ShopBalancePayActivity_ViewBinding,
 * which does the lookups and is returned as the Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.balance_pay.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopBalancePayActivity_ViewBinder implements ViewBinder<ShopBalancePayActivity> {
  @Override public Unbinder bind(Finder finder, ShopBalancePayActivity target, Object source) {
    return new ShopBalancePayActivity_ViewBinding<>(target, finder, source);
  }
}
