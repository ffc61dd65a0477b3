/*
 * Sets up the wallet screen's four click targets and forgets them again. The constructor looks up
 * each required view in source and gives it a debouncing listener that forwards the clicked view
 * to target.onClick. The stored views let unbind detach every listener and drop every reference.
 * unbind may run only once per binding: it ends by clearing target, and a second call throws.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

/**
 * Sets the four click listeners of the wallet screen (its fields are xUtils-injected) and keeps
 * the views so unbind can detach them.
 */
public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses this to detect a repeated call.
   */
  protected T target;

  private View viewWithdrawal;

  private View viewRecharge;

  private View viewBankCardManager;

  private View viewAuthentication;

  public WalletActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description names the
    // onClick method in that error.
    view = finder.findRequiredView(source, R.id.withdrawal, "method 'onClick'");
    viewWithdrawal = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
    // them, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge, "method 'onClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card_manager, "method 'onClick'");
    viewBankCardManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication, "method 'onClick'");
    viewAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Fails fast on a second unbind rather than dereferencing the already-nulled views.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewBankCardManager.setOnClickListener(null);
    viewBankCardManager = null;
    viewAuthentication.setOnClickListener(null);
    viewAuthentication = null;

    // Cleared last, once every listener has been removed.
    this.target = null;
  }
}
