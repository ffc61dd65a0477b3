/*
 * Binds RankShopActivity's views and listeners from the layout and undoes them on unbind. The
 * constructor looks up each required view by id and assigns it to the activity's field. It routes
 * item clicks of both grids to onItemClick and clicks of the three buttons to click. Views that
 * get listeners are also kept in private fields, so unbind can remove those listeners after
 * nulling the activity's fields; unbind works once and throws on a second call.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank_shop;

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

public class RankShopActivity_ViewBinding<T extends RankShopActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; null means the bindings were already
   * released.
   */
  protected T target;

  private View noScrollGridViewView;

  private View shopNoScrollGridView;

  private View refreshTvView;

  private View iconSearchView;

  private View ibContactView;

  public RankShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw if the id is absent from the layout, so a
    // missing view fails at bind time instead of leaving a null field.
    target.layout_system_maintenance = finder.findRequiredViewAsType(source, R.id.layout_system_maintenance, "field 'layout_system_maintenance'", RelativeLayout.class);
    target.system_maintenance_tv = finder.findRequiredViewAsType(source, R.id.system_maintenance_tv, "field 'system_maintenance_tv'", TextView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollViewListened.class);
    target.edit_search = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'toolbar'", LinearLayout.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.main_banner, "field 'banner'", Banner.class);
    // The grid is fetched as a plain View, cast to NoScrollGridView for the field, and kept in
    // noScrollGridViewView for unbinding.
    view = finder.findRequiredView(source, R.id.noScrollGridView, "field 'noScrollGridView' and method 'onItemClick'");
    target.noScrollGridView = finder.castView(view, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    noScrollGridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Both grids forward to the same onItemClick, which tells them apart by parent id.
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
    view = finder.findRequiredView(source, R.id.ib_contact, "method 'click'");
    ibContactView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls click once.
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
    // Copied to a local so the check and the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to the views after unbinding.
    target.layout_system_maintenance = null;
    target.system_maintenance_tv = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.edit_search = null;
    target.toolbar = null;
    target.banner = null;
    target.noScrollGridView = null;
    target.shopNoScrollGridView = null;
    target.bottom_tv = null;

    ((AdapterView<?>) noScrollGridViewView).setOnItemClickListener(null);
    noScrollGridViewView = null;
    ((AdapterView<?>) shopNoScrollGridView).setOnItemClickListener(null);
    shopNoScrollGridView = null;
    // Removing the listeners stops these views from calling back into the activity after unbind;
    // the saved references are then dropped.
    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
    iconSearchView.setOnClickListener(null);
    iconSearchView = null;
    ibContactView.setOnClickListener(null);
    ibContactView = null;

    // Marks this binding as released, so a later unbind throws IllegalStateException.
    this.target = null;
  }
}
