/*
 * Looks up the activity's annotated views by id in the source and assigns them to its fields. It
 * routes clicks on three views to MyBankCardActivity.onClick and keeps those views so unbind can
 * detach the listeners. Each lookup is a required lookup, so it throws if an id is absent. The
 * constructor must therefore run after the content view exists. unbind clears everything, and may
 * run only once per binding.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class MyBankCardActivity_ViewBinding<T extends MyBankCardActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value is how a repeated unbind is detected.
   */
  protected T target;

  private View btnVerificationView;

  private View btnUnbindView;

  private View unBundlingView;

  public MyBankCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.layoutUnbind = finder.findRequiredViewAsType(source, R.id.layout_unBind, "field 'layoutUnbind'", LinearLayout.class);
    target.bankCode = finder.findRequiredViewAsType(source, R.id.bank_code, "field 'bankCode'", TextView.class);
    target.bankName = finder.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.editTextVerificationCode = finder.findRequiredViewAsType(source, R.id.et_verification_code, "field 'editTextVerificationCode'", EditText.class);
    // One lookup both fills btnVerification and receives the click listener. The description names
    // both uses, so a missing id reports the field and the method.
    View view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerification' and method 'onClick'");
    target.btnVerification = finder.castView(view, R.id.btn_verification_code, "field 'btnVerification'", Button.class);
    btnVerificationView = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame before passing
    // the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_unbind_bank, "field 'btnUnbind' and method 'onClick'");
    target.btnUnbind = finder.castView(view, R.id.bt_unbind_bank, "field 'btnUnbind'", Button.class);
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'userName'", TextView.class);
    target.tvIdentity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    // UnBundling has no field on the activity. The view is kept only here, so unbind can remove
    // its listener.
    view = finder.findRequiredView(source, R.id.UnBundling, "method 'onClick'");
    unBundlingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutUnbind = null;
    target.bankCode = null;
    target.bankName = null;
    target.editTextVerificationCode = null;
    target.btnVerification = null;
    target.btnUnbind = null;
    target.userName = null;
    target.tvIdentity = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    btnVerificationView.setOnClickListener(null);
    btnVerificationView = null;
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
    unBundlingView.setOnClickListener(null);
    unBundlingView = null;

    this.target = null;
  }
}
