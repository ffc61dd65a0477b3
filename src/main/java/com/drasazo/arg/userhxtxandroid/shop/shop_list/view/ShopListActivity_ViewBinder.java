/*
 * Butter Knife's ViewBinder for ShopListActivity: bind returns a ShopListActivity_ViewBinding for
 * the target, finder and source, and that Unbinder later releases the views.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopListActivity_ViewBinder implements ViewBinder<ShopListActivity> {
  @Override public Unbinder bind(Finder finder, ShopListActivity target, Object source) {
    return new ShopListActivity_ViewBinding<>(target, finder, source);
  }
}
