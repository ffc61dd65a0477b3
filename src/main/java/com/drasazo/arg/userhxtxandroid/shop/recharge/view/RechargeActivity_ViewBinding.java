/*
 * Hooks RechargeActivity to its layout. Three views are stored in the activity's fields, and four
 * clickable views each get a debounced listener that calls the one click method with the clicked
 * view. Each clickable view is also kept in a field of the binding, because the activity holds no
 * reference to them and unbind must detach every listener before it drops the target.
 */
package com.drasazo.arg.userhxtxandroid.shop.recharge.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

/**
 * Binds the amount field and the two radio icons of RechargeActivity, and sends the clicks of the
 * pay-method rows, the recharge button and the protocol link to its click method.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  private View layoutAlipayView;

  private View layoutWechatPayView;

  private View btnGoRechargeView;

  private View rechargeProtocolView;

  public RechargeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each of the four clickable views; unbind reads the stored fields,
    // not this local.
    View view;
    // Any missing id throws at its lookup, so the layout must contain all seven ids or the screen
    // fails to bind.
    target.edit_recharge = finder.findRequiredViewAsType(source, R.id.edit_recharge, "field 'edit_recharge'", EditText.class);
    target.icon_alipay_select = finder.findRequiredViewAsType(source, R.id.icon_alipay_select, "field 'icon_alipay_select'", ImageView.class);
    target.icon_wechat_pay_select = finder.findRequiredViewAsType(source, R.id.icon_wechat_pay_select, "field 'icon_wechat_pay_select'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_alipay, "method 'click'");
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_wechat_pay, "method 'click'");
    layoutWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_recharge, "method 'click'");
    btnGoRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_protocol, "method 'click'");
    rechargeProtocolView = view;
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
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_recharge = null;
    target.icon_alipay_select = null;
    target.icon_wechat_pay_select = null;

    // Detaching each listener drops its reference to target, so the views no longer call into a
    // finished activity.
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    layoutWechatPayView.setOnClickListener(null);
    layoutWechatPayView = null;
    btnGoRechargeView.setOnClickListener(null);
    btnGoRechargeView = null;
    rechargeProtocolView.setOnClickListener(null);
    rechargeProtocolView = null;

    this.target = null;
  }
}
