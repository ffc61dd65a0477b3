/*
 * ButterKnife entry point for MyRankActivity: bind hands the finder and source to
 * MyRankActivity_ViewBinding, which does the lookups and wiring.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyRankActivity_ViewBinder implements ViewBinder<MyRankActivity> {
  @Override public Unbinder bind(Finder finder, MyRankActivity target, Object source) {
    return new MyRankActivity_ViewBinding<>(target, finder, source);
  }
}
