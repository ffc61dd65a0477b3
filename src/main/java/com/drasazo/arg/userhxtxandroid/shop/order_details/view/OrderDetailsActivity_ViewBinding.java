/*
 * Connects OrderDetailsActivity to its layout: the constructor looks up each required view by id,
 * stores it in the matching activity field, and wires the product block and the copy button to the
 * activity's click method through debouncing listeners. unbind undoes all of this by clearing
 * every field and both listeners and then dropping the target. It can therefore run only once, and
 * a second call throws.
 */
package com.drasazo.arg.userhxtxandroid.shop.order_details.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null here as proof that it has
   * already run.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the product block.
   */
  private View layoutShopView;

  /**
   * The copy button has no activity field, so this is the only reference through which its
   * listener can be removed.
   */
  private View btnCopyView;

  public OrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for the two views that need a listener as well as, or instead of, a field assignment.
    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout change must keep every id below with the
    // same widget type.
    target.receiver = finder.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // layout_shop is found once and then cast, because the same view both fills the field and gets
    // the click listener; the description names both uses for error messages.
    view = finder.findRequiredView(source, R.id.layout_shop, "field 'layout_shop' and method 'click'");
    target.layout_shop = finder.castView(view, R.id.layout_shop, "field 'layout_shop'", LinearLayout.class);
    layoutShopView = view;
    // Each click passes through DebouncingOnClickListener, which drops rapid repeat clicks, and
    // then reaches target.click with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shopImage, "field 'shopImage'", ImageView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopDesc = finder.findRequiredViewAsType(source, R.id.shopDesc, "field 'shopDesc'", TextView.class);
    target.shopPrice = finder.findRequiredViewAsType(source, R.id.shopPrice, "field 'shopPrice'", TextView.class);
    target.shopNum = finder.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
    target.layout_shops = finder.findRequiredViewAsType(source, R.id.layout_shops, "field 'layout_shops'", LinearLayout.class);
    target.layout_image_shops = finder.findRequiredViewAsType(source, R.id.layout_image_shops, "field 'layout_image_shops'", LinearLayout.class);
    target.totalShopTv = finder.findRequiredViewAsType(source, R.id.totalShopTv, "field 'totalShopTv'", TextView.class);
    target.delivery_method = finder.findRequiredViewAsType(source, R.id.delivery_method, "field 'delivery_method'", TextView.class);
    target.express_info = finder.findRequiredViewAsType(source, R.id.express_info, "field 'express_info'", TextView.class);
    target.express_num = finder.findRequiredViewAsType(source, R.id.express_num, "field 'express_num'", TextView.class);
    target.order_mark = finder.findRequiredViewAsType(source, R.id.order_mark, "field 'order_mark'", TextView.class);
    target.shop_total_price = finder.findRequiredViewAsType(source, R.id.shop_total_price, "field 'shop_total_price'", TextView.class);
    target.express_price = finder.findRequiredViewAsType(source, R.id.express_price, "field 'express_price'", TextView.class);
    target.order_total_amount = finder.findRequiredViewAsType(source, R.id.order_total_amount, "field 'order_total_amount'", TextView.class);
    target.order_num = finder.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.create_time = finder.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.pay_time = finder.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.shipments_time = finder.findRequiredViewAsType(source, R.id.shipments_time, "field 'shipments_time'", TextView.class);
    target.conclude_time = finder.findRequiredViewAsType(source, R.id.conclude_time, "field 'conclude_time'", TextView.class);
    // btn_copy needs only a listener, so it is looked up without a cast and no activity field is
    // set; click tells it apart from layout_shop by its id.
    view = finder.findRequiredView(source, R.id.btn_copy, "method 'click'");
    btnCopyView = view;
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
    // On a second call target is already null, so this throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiver = null;
    target.phone = null;
    target.address = null;
    target.layout_shop = null;
    target.shopImage = null;
    target.shopName = null;
    target.shopDesc = null;
    target.shopPrice = null;
    target.shopNum = null;
    target.layout_shops = null;
    target.layout_image_shops = null;
    target.totalShopTv = null;
    target.delivery_method = null;
    target.express_info = null;
    target.express_num = null;
    target.order_mark = null;
    target.shop_total_price = null;
    target.express_price = null;
    target.order_total_amount = null;
    target.order_num = null;
    target.create_time = null;
    target.pay_time = null;
    target.shipments_time = null;
    target.conclude_time = null;


    // Removing the listeners stops the views from holding the anonymous listener classes, which
    // reference the activity through the captured target.
    layoutShopView.setOnClickListener(null);
    layoutShopView = null;

    btnCopyView.setOnClickListener(null);
    btnCopyView = null;

    // Cleared last, and this null is what the check at the top of unbind tests on any later call.
    this.target = null;
  }
}
