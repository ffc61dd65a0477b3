/*
 * Hands ShopFragment to a new ShopFragment_ViewBinding, which looks up its views and attaches its
 * click handlers.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopFragment_ViewBinder implements ViewBinder<ShopFragment> {
  @Override public Unbinder bind(Finder finder, ShopFragment target, Object source) {
    return new ShopFragment_ViewBinding<>(target, finder, source);
  }
}
