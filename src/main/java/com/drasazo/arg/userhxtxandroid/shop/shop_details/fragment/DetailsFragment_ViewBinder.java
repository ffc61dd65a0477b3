/*
 * The Butter Knife binder for DetailsFragment: bind returns a DetailsFragment_ViewBinding that
 * fills the fragment's view fields from the source.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailsFragment_ViewBinder implements ViewBinder<DetailsFragment> {

  @Override public Unbinder bind(Finder finder, DetailsFragment target, Object source) {
    return new DetailsFragment_ViewBinding<>(target, finder, source);
  }
}
