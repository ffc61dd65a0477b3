/*
 * A ButterKnife ViewBinder that builds a QuickPaymentAgreementActivity_ViewBinding for the target
 * activity, which assigns its views; the returned Unbinder clears them.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuickPaymentAgreementActivity_ViewBinder implements ViewBinder<QuickPaymentAgreementActivity> {
  @Override public Unbinder bind(Finder finder, QuickPaymentAgreementActivity target, Object source) {
    return new QuickPaymentAgreementActivity_ViewBinding<>(target, finder, source);
  }

}
