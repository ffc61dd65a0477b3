/*
 * The Butter Knife binder for EvaluateFragment: bind returns an EvaluateFragment_ViewBinding that
 * fills the fragment's view fields from the source.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateFragment_ViewBinder implements ViewBinder<EvaluateFragment> {

  @Override public Unbinder bind(Finder finder, EvaluateFragment target, Object source) {
    return new EvaluateFragment_ViewBinding<>(target, finder, source);
  }
}
