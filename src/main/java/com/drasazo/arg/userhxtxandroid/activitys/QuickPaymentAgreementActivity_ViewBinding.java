/*
 * Assigns the activity's webView and tvTitle from the source by id. findRequiredViewAsType throws
 * if a view is missing or has the wrong type.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class QuickPaymentAgreementActivity_ViewBinding<T extends QuickPaymentAgreementActivity> implements Unbinder {
  protected T target;

  public QuickPaymentAgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.webView = null;
    target.tvTitle = null;

    this.target = null;
  }
}
