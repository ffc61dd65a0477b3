/*
 * The constructor fills the activity's two TextView fields and wires the finish button to the
 * activity's click method, and unbind undoes all of it. The target and button references are held
 * between the two calls, so unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.drasazo.arg.userhxtxandroid.shop.recharge_success.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class RechargeSuccessActivity_ViewBinding<T extends RechargeSuccessActivity> implements Unbinder {
  protected T target;

  private View btnFinishView;

  public RechargeSuccessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recharge_amount = finder.findRequiredViewAsType(source, R.id.recharge_amount, "field 'recharge_amount'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The button is kept in a field only so unbind can detach its listener later.
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'click'");
    btnFinishView = view;
    // DebouncingOnClickListener forwards the tap to click while ignoring rapid repeat taps.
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

    target.recharge_amount = null;
    target.date = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    this.target = null;
  }
}
