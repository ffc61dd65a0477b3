/*
 * Butter Knife calls this factory to bind MyBankCardActivity. Each bind call creates a new
 * MyBankCardActivity_ViewBinding over the given source.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyBankCardActivity_ViewBinder implements ViewBinder<MyBankCardActivity> {
  @Override public Unbinder bind(Finder finder, MyBankCardActivity target, Object source) {
    return new MyBankCardActivity_ViewBinding<>(target, finder, source);
  }
}
