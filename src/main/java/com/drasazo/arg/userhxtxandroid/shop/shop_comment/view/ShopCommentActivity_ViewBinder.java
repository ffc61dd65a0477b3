/*
 * Lets ButterKnife bind ShopCommentActivity's annotated views by creating its
 * ShopCommentActivity_ViewBinding, returned as the Unbinder that releases them.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_comment.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCommentActivity_ViewBinder implements ViewBinder<ShopCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopCommentActivity target, Object source) {
    return new ShopCommentActivity_ViewBinding<>(target, finder, source);
  }
}
