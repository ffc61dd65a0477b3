/*
 * Provides the ViewBinder for ShopFragment, whose bind call creates a ShopFragment_ViewBinding
 * that wires the fragment's views.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopFragment_ViewBinder implements ViewBinder<ShopFragment> {
  @Override
  public Unbinder bind(Finder finder, ShopFragment target, Object source) {
    return new ShopFragment_ViewBinding<>(target, finder, source);
  }
}
