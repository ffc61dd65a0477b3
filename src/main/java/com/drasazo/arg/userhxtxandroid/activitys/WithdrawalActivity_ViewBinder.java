/*
 * ButterKnife's entry point for WithdrawalActivity: bind creates a WithdrawalActivity_ViewBinding,
 * which looks up the views and is returned as the Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawalActivity_ViewBinder implements ViewBinder<WithdrawalActivity> {
  @Override public Unbinder bind(Finder finder, WithdrawalActivity target, Object source) {
    return new WithdrawalActivity_ViewBinding<>(target, finder, source);
  }
}
