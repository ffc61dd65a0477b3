/*
 * ButterKnife binder for AllSellerActivity: bind wraps the target, finder and source in a new
 * AllSellerActivity_ViewBinding and returns it as the Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSellerActivity_ViewBinder implements ViewBinder<AllSellerActivity> {
  @Override public Unbinder bind(Finder finder, AllSellerActivity target, Object source) {
    return new AllSellerActivity_ViewBinding<>(target, finder, source);
  }
}
