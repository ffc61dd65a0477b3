/*
 * Butter Knife binder factory for WalletActivity: bind returns a new WalletActivity_ViewBinding
 * for the target and source as its Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletActivity_ViewBinder implements ViewBinder<WalletActivity> {
  @Override
  public Unbinder bind(Finder finder, WalletActivity target, Object source) {
    return new WalletActivity_ViewBinding<>(target, finder, source);
  }
}
