/*
 * Fills ShopDetailsActivity's tab layout and pager fields from the source view tree; unbind clears
 * them again along with its own target reference.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class ShopDetailsActivity_ViewBinding<T extends ShopDetailsActivity> implements Unbinder {
  protected T target;

  public ShopDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view, or a view of the wrong type, makes the lookup throw with the field named in
    // the message.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
