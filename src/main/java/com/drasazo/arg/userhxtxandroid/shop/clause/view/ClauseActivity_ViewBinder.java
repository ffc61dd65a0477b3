/*
 * Butter Knife binder for ClauseActivity: each bind call builds a ClauseActivity_ViewBinding from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.clause.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClauseActivity_ViewBinder implements ViewBinder<ClauseActivity> {
  @Override public Unbinder bind(Finder finder, ClauseActivity target, Object source) {
    return new ClauseActivity_ViewBinding<>(target, finder, source);
  }
}
