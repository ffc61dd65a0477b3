/*
 * Assigns and clears the two Butter Knife fields of UserRegistrationAgreemenActivity. The
 * constructor looks up the WebView and the title TextView by id in the source, and unbind nulls
 * them and drops the activity reference.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class UserRegistrationAgreemenActivity_ViewBinding<T extends UserRegistrationAgreemenActivity> implements Unbinder {
  protected T target;

  public UserRegistrationAgreemenActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails at bind time if the layout lacks the id or the view has another
    // type, rather than leaving a null field.
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.tvTitle = null;

    this.target = null;
  }
}
