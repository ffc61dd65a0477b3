/*
 * Binds ShopListActivity's views and clicks. The constructor looks up each bound view in the
 * source through the Finder, stores it in the activity's field, and routes the seven click targets
 * to the activity's click method. unbind reverses this once: it nulls those fields, detaches the
 * listeners and clears target. A second call throws, because target is then null. Views that only
 * take a click get no activity field, but this binding keeps them privately so their listeners can
 * be removed.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

import me.tangke.slidemenu.SlideMenu;

public class ShopListActivity_ViewBinding<T extends ShopListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared marker.
   */
  protected T target;

  /**
   * Click views kept only so unbind can detach their listeners and drop the references.
   */
  private View layoutSynthesisView;

  private View layoutSalesView;

  private View layoutPriceView;

  private View iconSearchView;

  private View layoutFilterView;

  private View btnResetView;

  private View btnSureView;

  /**
   * Views that both fill a field and take a click are looked up once into the local `view`, cast
   * for the field, then given the listener. The description strings name the field or method in
   * Finder's error when a required view is missing.
   */
  public ShopListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.edit_search = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.slideMenu = finder.findRequiredViewAsType(source, R.id.slideMenu, "field 'slideMenu'", SlideMenu.class);
    view = finder.findRequiredView(source, R.id.layout_synthesis, "field 'layout_synthesis' and method 'click'");
    // castView checks that the found view is a RelativeLayout before it is stored in the field.
    target.layout_synthesis = finder.castView(view, R.id.layout_synthesis, "field 'layout_synthesis'", RelativeLayout.class);
    layoutSynthesisView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the reset it posts
    // after a handled click has run, so a fast double tap reaches click only once. That matters
    // because each tap can send a request, and on the price tab it also advances the sort
    // direction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.synthesis_tv = finder.findRequiredViewAsType(source, R.id.synthesis_tv, "field 'synthesis_tv'", TextView.class);
    // The underline views are stored as plain View, so no typed lookup is needed.
    target.synthesis_view = finder.findRequiredView(source, R.id.synthesis_view, "field 'synthesis_view'");
    view = finder.findRequiredView(source, R.id.layout_sales, "field 'layout_sales' and method 'click'");
    target.layout_sales = finder.castView(view, R.id.layout_sales, "field 'layout_sales'", RelativeLayout.class);
    layoutSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.sales_tv = finder.findRequiredViewAsType(source, R.id.sales_tv, "field 'sales_tv'", TextView.class);
    target.sales_view = finder.findRequiredView(source, R.id.sales_view, "field 'sales_view'");
    view = finder.findRequiredView(source, R.id.layout_price, "field 'layout_price' and method 'click'");
    target.layout_price = finder.castView(view, R.id.layout_price, "field 'layout_price'", RelativeLayout.class);
    layoutPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The price boxes, arrow, lists, refresh layout and address label have no click handler and
    // are only typed and assigned.
    target.lowest_price = finder.findRequiredViewAsType(source, R.id.lowest_price, "field 'lowest_price'", EditText.class);
    target.highest_price = finder.findRequiredViewAsType(source, R.id.highest_price, "field 'highest_price'", EditText.class);
    target.price_tv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.icon_order = finder.findRequiredViewAsType(source, R.id.icon_order, "field 'icon_order'", ImageView.class);
    target.price_view = finder.findRequiredView(source, R.id.price_view, "field 'price_view'");
    target.shopRecyclerView = finder.findRequiredViewAsType(source, R.id.shopRecyclerView, "field 'shopRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.classificationRecyclerView = finder.findRequiredViewAsType(source, R.id.classificationRecyclerView, "field 'classificationRecyclerView'", RecyclerView.class);
    target.classificationItemRecyclerView = finder.findRequiredViewAsType(source, R.id.classificationItemRecyclerView, "field 'classificationItemRecyclerView'", RecyclerView.class);
    // The search icon is bound only for its click; it has no field in the activity, so there is no
    // cast.
    view = finder.findRequiredView(source, R.id.icon_search, "method 'click'");
    iconSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The filter, Reset and confirm buttons are wired the same way, and click tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.layout_filter, "method 'click'");
    layoutFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnReset, "method 'click'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSure, "method 'click'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local once, so the null check and the field clearing use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each bound field so the activity holds no views after unbinding.
    target.edit_search = null;
    target.slideMenu = null;
    target.layout_synthesis = null;
    target.synthesis_tv = null;
    target.synthesis_view = null;
    target.layout_sales = null;
    target.sales_tv = null;
    target.sales_view = null;
    target.layout_price = null;
    target.lowest_price = null;
    target.highest_price = null;
    target.price_tv = null;
    target.icon_order = null;
    target.price_view = null;
    target.shopRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.address = null;
    target.classificationRecyclerView = null;
    target.classificationItemRecyclerView = null;

    // Removes each listener before dropping the view, so the views no longer hold listeners that
    // reference the activity.
    layoutSynthesisView.setOnClickListener(null);
    layoutSynthesisView = null;
    layoutSalesView.setOnClickListener(null);
    layoutSalesView = null;
    layoutPriceView.setOnClickListener(null);
    layoutPriceView = null;
    iconSearchView.setOnClickListener(null);
    iconSearchView = null;
    layoutFilterView.setOnClickListener(null);
    layoutFilterView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
