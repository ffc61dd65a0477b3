/*
 * Hands the view binding of AssetsActivity to AssetsActivity_ViewBinding: bind builds one for the
 * given target and source, and returns it as the Unbinder that later clears it.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AssetsActivity_ViewBinder implements ViewBinder<AssetsActivity> {
  @Override public Unbinder bind(Finder finder, AssetsActivity target, Object source) {
    return new AssetsActivity_ViewBinding<>(target, finder, source);
  }
}
