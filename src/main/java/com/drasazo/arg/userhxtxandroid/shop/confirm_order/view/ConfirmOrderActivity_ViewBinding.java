/*
 * Binds the order-confirmation screen's widgets to fields of a ConfirmOrderActivity and routes
 * clicks on four views to its click method. The constructor looks up each view by id in the given
 * source and stores it on the target; views that take clicks are also kept here. unbind reverses
 * this: it nulls the target's fields, detaches the listeners and clears the target, so it can run
 * only once per binding.
 */
package com.drasazo.arg.userhxtxandroid.shop.confirm_order.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

/**
 * The type parameter lets the binding assign fields on ConfirmOrderActivity or any subclass passed
 * as the target.
 */
public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what makes a second unbind
   * fail.
   */
  protected T target;

  /**
   * Each clickable view is held so unbind can remove its listener, even when the target has no
   * field for that view.
   */
  private View layoutShopView;
  private View layoutAddressView;
  private View sendWayView;
  private View btnOkView;

  public ConfirmOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.amountCountTv = finder.findRequiredViewAsType(source, R.id.amountCountTv, "field 'amountCountTv'", TextView.class);
    View view;
    // layout_shop is both a field and a click source, so it is looked up once, then cast for the
    // field, and that same view gets the listener.
    view = finder.findRequiredView(source, R.id.layout_shop, "field 'layout_shop' and method 'click'");
    target.layout_shop = finder.castView(view, R.id.layout_shop, "field 'layout_shop'", LinearLayout.class);
    layoutShopView = view;
    // Every click source calls the same target.click, so that method must tell the views apart by
    // the view it is passed; the debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.layout_shops = finder.findRequiredViewAsType(source, R.id.layout_shops, "field 'layout_shops'", LinearLayout.class);
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shopImage, "field 'shopImage'", ImageView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopDesc = finder.findRequiredViewAsType(source, R.id.shopDesc, "field 'shopDesc'", TextView.class);
    target.shopPrice = finder.findRequiredViewAsType(source, R.id.shopPrice, "field 'shopPrice'", TextView.class);
    target.shopNum = finder.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
    target.stock = finder.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.shopTotalTv = finder.findRequiredViewAsType(source, R.id.shopTotalTv, "field 'shopTotalTv'", TextView.class);
    target.shopTotalPrice = finder.findRequiredViewAsType(source, R.id.shopTotalPrice, "field 'shopTotalPrice'", TextView.class);
    target.layout_shops_scroll = finder.findRequiredViewAsType(source, R.id.layout_shops_scroll, "field 'layout_shops_scroll'", LinearLayout.class);
    target.shopTotal = finder.findRequiredViewAsType(source, R.id.shopTotal, "field 'shopTotal'", TextView.class);
    target.receiver = finder.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.edit_remark = finder.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.currentSendWayTv = finder.findRequiredViewAsType(source, R.id.currentSendWayTv, "field 'currentSendWayTv'", TextView.class);
    // layout_address, send_way and btnOk have no field on the target, so only the listener is
    // attached and the view is kept locally.
    view = finder.findRequiredView(source, R.id.layout_address, "method 'click'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_way, "method 'click'");
    sendWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOk, "method 'click'");
    btnOkView = view;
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
    // A second unbind on the same binding ends here with an exception instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.amountCountTv = null;
    target.layout_shop = null;
    target.layout_shops = null;
    target.shopImage = null;
    target.shopName = null;
    target.shopDesc = null;
    target.shopPrice = null;
    target.shopNum = null;
    target.stock = null;
    target.shopTotalTv = null;
    target.shopTotalPrice = null;
    target.layout_shops_scroll = null;
    target.shopTotal = null;
    target.receiver = null;
    target.phone = null;
    target.address = null;
    target.edit_remark = null;
    target.currentSendWayTv = null;

    // Removing the listeners stops these views from keeping the target alive through the anonymous
    // listener classes.
    layoutShopView.setOnClickListener(null);
    layoutShopView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    sendWayView.setOnClickListener(null);
    sendWayView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    // Cleared last, after every field and listener is released, so a later unbind sees null and
    // throws.
    this.target = null;
  }
}
