/*
 * Wires AllClassificationActivity into ButterKnife: bind creates an
 * AllClassificationActivity_ViewBinding for the given target, finder and source and returns it as
 * the Unbinder.
 */
package com.drasazo.arg.userhxtxandroid.shop.all_classification.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllClassificationActivity_ViewBinder implements ViewBinder<AllClassificationActivity> {
  @Override public Unbinder bind(Finder finder,AllClassificationActivity target,Object source){
        return new AllClassificationActivity_ViewBinding<>(target,finder,source);
      }
      }
