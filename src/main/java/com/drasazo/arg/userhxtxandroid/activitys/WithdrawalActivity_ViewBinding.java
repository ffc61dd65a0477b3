/*
 * Builds the ButterKnife bindings for WithdrawalActivity. The constructor looks up each view by
 * id, assigns it to the activity's fields and routes commit-button clicks to onClick; unbind
 * reverses all of this and can run only once.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  protected T target;

  private View btnCommitView;

  public WithdrawalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View btnCommit;
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // The commit button is first fetched as a plain View because it serves both the field and the
    // click listener. The reference is kept so that unbind can detach the listener.
    btnCommit = finder.findRequiredView(source, R.id.bt_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(btnCommit, R.id.bt_commit, "field 'btnCommit'", Button.class);
    btnCommitView = btnCommit;
    // DebouncingOnClickListener drops a click that comes in while an earlier one is still pending,
    // so a quick double tap does not call onClick twice.
    btnCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankCode = finder.findRequiredViewAsType(source, R.id.bank_code, "field 'bankCode'", TextView.class);
    target.bankName = finder.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.btnUnbind = finder.findRequiredViewAsType(source, R.id.UnBundling, "field 'btnUnbind'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.etMoney = null;
    target.btnCommit = null;
    target.bankCode = null;
    target.bankName = null;
    target.btnUnbind = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
