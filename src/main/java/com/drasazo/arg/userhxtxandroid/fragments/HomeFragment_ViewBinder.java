/*
 * Hands ButterKnife a HomeFragment_ViewBinding that binds the target's views from the given source
 * through the finder.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
