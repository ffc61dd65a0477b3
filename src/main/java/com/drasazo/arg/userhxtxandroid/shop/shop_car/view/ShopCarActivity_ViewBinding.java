/*
 * Connects ShopCarActivity's view fields and its click method to views found in source. The
 * constructor assigns five fields by id, with the type checked for each. It then gives the
 * goShopping and btnSettle views listeners that forward to target.click. Those two views are kept
 * so that unbind can detach their listeners, clear the target's fields and drop the target.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_car.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class ShopCarActivity_ViewBinding<T extends ShopCarActivity> implements Unbinder {
  protected T target;

  private View goShoppingView;

  private View btnSettleView;

  public ShopCarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.layout_loading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", RelativeLayout.class);
    target.layout_empty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.amountCountTv = finder.findRequiredViewAsType(source, R.id.amountCountTv, "field 'amountCountTv'", TextView.class);
    target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.goShopping, "method 'click'");
    goShoppingView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after another, so a fast
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSettle, "method 'click'");
    btnSettleView = view;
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
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_loading = null;
    target.layout_empty = null;
    target.recyclerView = null;
    target.amountCountTv = null;
    target.checkbox = null;

    // The listeners are detached before the stored views are cleared so the views no longer point
    // back to the activity.
    goShoppingView.setOnClickListener(null);
    goShoppingView = null;
    btnSettleView.setOnClickListener(null);
    btnSettleView = null;

    this.target = null;
  }
}
