/*
 * Wires ReceiverAddressActivity into ButterKnife: bind builds a
 * ReceiverAddressActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiverAddressActivity_ViewBinder implements ViewBinder<ReceiverAddressActivity> {
  @Override public Unbinder bind(Finder finder,ReceiverAddressActivity target,Object source){
        return new ReceiverAddressActivity_ViewBinding<>(target,finder,source);
      }
      }
