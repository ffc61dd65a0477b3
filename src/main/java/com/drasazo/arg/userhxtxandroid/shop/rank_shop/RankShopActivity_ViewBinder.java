/*
 * ButterKnife entry point for RankShopActivity: bind creates a RankShopActivity_ViewBinding, whose
 * unbind later clears what it set up.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank_shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankShopActivity_ViewBinder implements ViewBinder<RankShopActivity> {
  @Override public Unbinder bind(Finder finder, RankShopActivity target, Object source) {
    return new RankShopActivity_ViewBinding<>(target, finder, source);
  }
}
