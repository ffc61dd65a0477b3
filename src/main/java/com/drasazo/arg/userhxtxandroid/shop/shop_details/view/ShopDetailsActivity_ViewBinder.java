/*
 * Butter Knife entry point for ShopDetailsActivity: bind just creates the view binding that fills
 * the activity's annotated view fields.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopDetailsActivity_ViewBinder implements ViewBinder<ShopDetailsActivity> {
    @Override
    public Unbinder bind(Finder finder, ShopDetailsActivity target, Object source) {
        return new ShopDetailsActivity_ViewBinding<>(target, finder, source);
    }
}
