/*
 * Butter Knife entry point that creates a RecommendFragment_ViewBinding for the fragment and
 * returns it as the Unbinder that later releases the bindings.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendFragment_ViewBinder implements ViewBinder<RecommendFragment> {
  @Override public Unbinder bind(Finder finder, RecommendFragment target, Object source) {
    return new RecommendFragment_ViewBinding<>(target, finder, source);
  }
}
