/*
 * Wires a ShopBalancePayActivity to its layout for Butter Knife. The constructor finds each view
 * by resource ID, casts it into the activity's fields, and attaches debouncing click listeners so
 * that both the pay button and pay_txt_tv call target.click. unbind reverses this by nulling the
 * fields and detaching both listeners. It may run only once, because a second call throws.
 */
package com.drasazo.arg.userhxtxandroid.shop.balance_pay.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class ShopBalancePayActivity_ViewBinding<T extends ShopBalancePayActivity> implements Unbinder {
  protected T target;

  private View btnPayView;

  private View payTxtTvView;

  public ShopBalancePayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mchName = finder.findRequiredViewAsType(source, R.id.mchName, "field 'mchName'", TextView.class);
    target.amount = finder.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // One lookup serves both the btn_pay field and its click listener.
    View view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'click'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    // Kept so that unbind can detach the listener later.
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.layout_money = finder.findRequiredViewAsType(source, R.id.layout_money, "field 'layout_money'", LinearLayout.class);
    target.balance_money = finder.findRequiredViewAsType(source, R.id.balance_money, "field 'balance_money'", TextView.class);
    target.layout_rank = finder.findRequiredViewAsType(source, R.id.layout_rank, "field 'layout_rank'", LinearLayout.class);
    target.balance_rank = finder.findRequiredViewAsType(source, R.id.balance_rank, "field 'balance_rank'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // pay_txt_tv gets only a click listener and no field on the activity.
    view = finder.findRequiredView(source, R.id.pay_txt_tv, "method 'click'");
    payTxtTvView = view;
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
    // target is set to null at the end of unbind, so this check rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mchName = null;
    target.amount = null;
    target.btn_pay = null;
    target.layout_money = null;
    target.balance_money = null;
    target.layout_rank = null;
    target.balance_rank = null;
    target.checkBox = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
    payTxtTvView.setOnClickListener(null);
    payTxtTvView = null;

    // Clearing target last is what makes a later unbind throw instead of touching nulled views.
    this.target = null;
  }
}
