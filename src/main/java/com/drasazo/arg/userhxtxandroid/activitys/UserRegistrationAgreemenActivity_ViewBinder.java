/*
 * Butter Knife binder factory for UserRegistrationAgreemenActivity: bind creates the matching
 * ViewBinding, whose constructor assigns the view fields at once, and returns it as the Unbinder
 * that later clears them.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserRegistrationAgreemenActivity_ViewBinder implements ViewBinder<UserRegistrationAgreemenActivity> {
  @Override
  public Unbinder bind(Finder finder, UserRegistrationAgreemenActivity target, Object source) {
    return new UserRegistrationAgreemenActivity_ViewBinding<>(target, finder, source);
  }
}
