/*
 * Binds a ChooseCityActivity by building a ChooseCityActivity_ViewBinding for the given target and
 * view source.
 */
package com.drasazo.arg.userhxtxandroid.shop.city.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseCityActivity_ViewBinder implements ViewBinder<ChooseCityActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseCityActivity target, Object source) {
    return new ChooseCityActivity_ViewBinding<>(target, finder, source);
  }
}
