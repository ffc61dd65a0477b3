/*
 * Creates the binding that attaches AddressManageActivity's views and click handlers for a given
 * finder and source, returned as an Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.manage.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressManageActivity_ViewBinder implements ViewBinder<AddressManageActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressManageActivity target, Object source) {
    return new AddressManageActivity_ViewBinding<>(target, finder, source);
  }
}
