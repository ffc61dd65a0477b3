/*
 * Binds an OfflineOrderFragment to its views by creating the ViewBinding, which is returned as the
 * Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.offline.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfflineOrderFragment_ViewBinder implements ViewBinder<OfflineOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, OfflineOrderFragment target, Object source) {
    return new OfflineOrderFragment_ViewBinding<>(target, finder, source);
  }
}
