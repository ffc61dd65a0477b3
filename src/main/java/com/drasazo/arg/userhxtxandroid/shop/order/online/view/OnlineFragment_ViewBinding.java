/*
 * Connects an OnlineFragment to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the fragment, then routes clicks on the retry text
 * to click(). unbind reverses this by nulling the fragment's view fields and the listener; a
 * second unbind call throws.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.online.view;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class OnlineFragment_ViewBinding<T extends OnlineFragment> implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View refreshTv;

  public OnlineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Fails if the view is missing or has the wrong type; the quoted string names the field in
    // that error.
    target.layout_system_maintenance = finder.findRequiredViewAsType(source, R.id.layout_system_maintenance, "field 'layout_system_maintenance'", RelativeLayout.class);
    target.layout_main = finder.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", LinearLayout.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.refreshTv, "method 'click'");
    refreshTv = view;
    // The debouncing listener drops taps that follow a handled one too quickly, so a fast double
    // tap sends one shop-status request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_system_maintenance = null;
    target.layout_main = null;
    target.mTabLayout = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    refreshTv.setOnClickListener(null);
    refreshTv = null;


    this.target = null;
  }
}
