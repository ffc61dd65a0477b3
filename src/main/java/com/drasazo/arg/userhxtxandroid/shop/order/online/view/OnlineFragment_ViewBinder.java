/*
 * Entry point the view-binding library calls for an OnlineFragment; it only creates the binding
 * object, which does the view lookups and click wiring.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.online.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineFragment_ViewBinder implements ViewBinder<OnlineFragment> {
  @Override
  public Unbinder bind(Finder finder, OnlineFragment target, Object source) {
    return new OnlineFragment_ViewBinding<>(target, finder, source);
  }
}
