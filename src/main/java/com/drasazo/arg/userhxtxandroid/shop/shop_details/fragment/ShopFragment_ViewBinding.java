/*
 * Wires ShopFragment's views: the constructor looks up each view by id in the given source, stores
 * the typed view in the fragment's field, and attaches listeners that forward taps to the
 * fragment's click and onItemClick methods. Views with listeners are also kept in private fields
 * here, because unbind needs them to detach those listeners after it has cleared the fragment's
 * fields. unbind may run only once per binding; a second call throws.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.widget.BounceScrollView;
import com.drasazo.arg.userhxtxandroid.widget.NoScrollGridView;
import com.drasazo.arg.userhxtxandroid.widget.RatingBar;
import com.youth.banner.Banner;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views whose listeners must be removed on unbind; jian, jia, btnAddShopCar, layout_service,
   * layout_shop_car and btnBuy have no field in the fragment and are held only here.
   */
  private View layoutDetailsMoreView;
  private View noScrollGridViewView;
  private View btnLoadMoreView;
  private View jianView;
  private View jiaView;
  private View btnAddShopCarView;
  private View layoutServiceView;
  private View layoutShopCarView;
  private View btnBuyView;

  public ShopFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description names the field or method in the error Butter Knife raises when the
    // id is missing from the layout or the view has a different type.
    target.main_view = finder.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", RelativeLayout.class);
    target.bounceScrollView = finder.findRequiredViewAsType(source, R.id.bounceScrollView, "field 'bounceScrollView'", BounceScrollView.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.main_banner, "field 'banner'", Banner.class);
    target.banner_pos = finder.findRequiredViewAsType(source, R.id.banner_pos, "field 'banner_pos'", TextView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopDesc = finder.findRequiredViewAsType(source, R.id.shopDesc, "field 'shopDesc'", TextView.class);
    target.shopPrice = finder.findRequiredViewAsType(source, R.id.shopPrice, "field 'shopPrice'", TextView.class);
    target.shopOldPrice = finder.findRequiredViewAsType(source, R.id.shopOldPrice, "field 'shopOldPrice'", TextView.class);
    target.shopSend = finder.findRequiredViewAsType(source, R.id.shopSend, "field 'shopSend'", TextView.class);
    target.shopSales = finder.findRequiredViewAsType(source, R.id.shopSales, "field 'shopSales'", TextView.class);
    target.star = finder.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
    target.shopNum = finder.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", Button.class);
    // layout_details_more is both a bound field and a click source, so it is found once, cast for
    // the field and kept for listener removal.
    view = finder.findRequiredView(source, R.id.layout_details_more, "field 'layout_details_more' and method 'click'");
    target.layout_details_more = finder.castView(view, R.id.layout_details_more, "field 'layout_details_more'", LinearLayout.class);
    layoutDetailsMoreView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the first has
    // been handled, so a fast double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.shop_num = finder.findRequiredViewAsType(source, R.id.shop_num, "field 'shop_num'", TextView.class);
    // The grid reports item taps through an item-click listener rather than a click listener,
    // hence the cast to AdapterView.
    view = finder.findRequiredView(source, R.id.noScrollGridView, "field 'noScrollGridView' and method 'onItemClick'");
    target.noScrollGridView = finder.castView(view, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    noScrollGridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLoadMore, "field 'btnLoadMore' and method 'click'");
    target.btnLoadMore = finder.castView(view, R.id.btnLoadMore, "field 'btnLoadMore'", Button.class);
    btnLoadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.footerTv = finder.findRequiredViewAsType(source, R.id.footerTv, "field 'footerTv'", TextView.class);
    // Plus, minus and the other buttons have no field in the fragment; only their clicks are
    // wired, all to the same click method, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.jian, "method 'click'");
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jia, "method 'click'");
    jiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAddShopCar, "method 'click'");
    btnAddShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_service, "method 'click'");
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shop_car, "method 'click'");
    layoutShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBuy, "method 'click'");
    btnBuyView = view;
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
    // Guards against a second unbind, which would otherwise hit the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's view fields lets the old views be garbage-collected while the
    // fragment object itself lives on.
    target.main_view = null;
    target.bounceScrollView = null;
    target.banner = null;
    target.banner_pos = null;
    target.shopName = null;
    target.shopDesc = null;
    target.shopPrice = null;
    target.shopOldPrice = null;
    target.shopSend = null;
    target.shopSales = null;
    target.star = null;
    target.shopNum = null;
    target.layout_details_more = null;
    target.shop_num = null;
    target.noScrollGridView = null;
    target.btnLoadMore = null;
    target.footerTv = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment.
    layoutDetailsMoreView.setOnClickListener(null);
    layoutDetailsMoreView = null;
    ((AdapterView<?>) noScrollGridViewView).setOnItemClickListener(null);
    noScrollGridViewView = null;
    btnLoadMoreView.setOnClickListener(null);
    btnLoadMoreView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
    btnAddShopCarView.setOnClickListener(null);
    btnAddShopCarView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    layoutShopCarView.setOnClickListener(null);
    layoutShopCarView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    // Marks this binding as used up; a later unbind throws.
    this.target = null;
  }
}
