/*
 * Hands the view binding of AuthenticationActivity to AuthenticationActivity_ViewBinding, whose
 * Unbinder is returned to clear it later.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthenticationActivity_ViewBinder implements ViewBinder<AuthenticationActivity> {
  @Override public Unbinder bind(Finder finder, AuthenticationActivity target, Object source) {
    return new AuthenticationActivity_ViewBinding<>(target, finder, source);
  }
}
