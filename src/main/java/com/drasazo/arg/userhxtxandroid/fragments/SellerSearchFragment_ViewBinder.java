/*
 * Butter Knife entry point that creates a SellerSearchFragment_ViewBinding for the fragment and
 * returns it as the Unbinder used to release its bindings.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SellerSearchFragment_ViewBinder implements ViewBinder<SellerSearchFragment> {
  @Override public Unbinder bind(Finder finder, SellerSearchFragment target, Object source) {
    return new SellerSearchFragment_ViewBinding<>(target, finder, source);
  }
}
