/*
 * Connects ShopFragment's layout to its fields and handlers. The constructor finds each required
 * view by id, stores it in the matching target field and routes clicks to click and grid item taps
 * to onItemClick. Views that carry a listener are also kept in private fields so unbind can detach
 * those listeners. unbind nulls every view field on the fragment, removes the listeners and drops
 * the target, so it can succeed only once.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.widget.NoScrollGridView;
import com.drasazo.arg.userhxtxandroid.widget.ScrollViewListened;
import com.youth.banner.Banner;

/**
 * Holds the bound fragment until unbind; a null target marks the bindings as cleared.
 */
public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  /**
   * Views with listeners, kept only so unbind can remove them; the two grids are stored as plain
   * View and cast back to AdapterView there.
   */
  private View currentCityView;

  private View noScrollGridView;

  private View shopNoScrollGridView;

  private View ibContactView;

  private View iconSearchView;

  private View refreshTvView;

  /**
   * Each lookup searches source for the id; the description string names the field or method in
   * the error raised when a required view is missing.
   */
  public ShopFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.layout_system_maintenance = finder.findRequiredViewAsType(source, R.id.layout_system_maintenance, "field 'layout_system_maintenance'", RelativeLayout.class);
    target.system_maintenance_tv = finder.findRequiredViewAsType(source, R.id.system_maintenance_tv, "field 'system_maintenance_tv'", TextView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollViewListened.class);
    target.edit_search = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    // currentCity is both a field and a click target, so it is found untyped, cast for the field
    // and kept for its listener.
    view = finder.findRequiredView(source, R.id.currentCity, "field 'currentCity' and method 'click'");
    target.currentCity = finder.castView(view, R.id.currentCity, "field 'currentCity'", TextView.class);
    currentCityView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one on
    // to ShopFragment.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'toolbar'", LinearLayout.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.main_banner, "field 'banner'", Banner.class);
    // Both grids send item taps to the same onItemClick, which tells them apart by parent id.
    view = finder.findRequiredView(source, R.id.noScrollGridView, "field 'noScrollGridView' and method 'onItemClick'");
    target.noScrollGridView = finder.castView(view, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    noScrollGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_no_scroll_grid, "field 'shopNoScrollGridView' and method 'onItemClick'");
    target.shopNoScrollGridView = finder.castView(view, R.id.shop_no_scroll_grid, "field 'shopNoScrollGridView'", NoScrollGridView.class);
    shopNoScrollGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.bottom_tv = finder.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottom_tv'", TextView.class);
    // These three views have click handlers but no field, so only the view reference for the
    // listener is kept.
    view = finder.findRequiredView(source, R.id.ib_contact, "method 'click'");
    ibContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_search, "method 'click'");
    iconSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshTv, "method 'click'");
    refreshTvView = view;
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
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields releases its references to the views while the fragment
    // object itself lives on.
    target.layout_system_maintenance = null;
    target.system_maintenance_tv = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.edit_search = null;
    target.currentCity = null;
    target.toolbar = null;
    target.banner = null;
    target.noScrollGridView = null;
    target.shopNoScrollGridView = null;
    target.bottom_tv = null;

    // Listeners are detached through the saved references, since the fragment's fields are already
    // null by this point.
    currentCityView.setOnClickListener(null);
    currentCityView = null;
    ((AdapterView<?>) noScrollGridView).setOnItemClickListener(null);
    noScrollGridView = null;
    ((AdapterView<?>) shopNoScrollGridView).setOnItemClickListener(null);
    shopNoScrollGridView = null;
    ibContactView.setOnClickListener(null);
    ibContactView = null;
    iconSearchView.setOnClickListener(null);
    iconSearchView = null;
    refreshTvView.setOnClickListener(null);
    refreshTvView = null;

    // Cleared last, so a repeated unbind fails at the check above.
    this.target = null;
  }
}
