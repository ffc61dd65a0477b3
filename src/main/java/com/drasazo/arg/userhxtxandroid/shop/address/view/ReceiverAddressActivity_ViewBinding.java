/*
 * Attaches a ReceiverAddressActivity to its layout. The constructor writes three views into the
 * activity's fields and sends taps on the add button to target.click through a debouncing
 * listener, keeping that button here so unbind can detach it. unbind clears all of it and throws
 * if it is called twice.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

/**
 * Binds the address list, its loading and empty views, and the add button of ReceiverAddressActivity.
 */
public class ReceiverAddressActivity_ViewBinding<T extends ReceiverAddressActivity> implements Unbinder {
  protected T target;

  private View buttonAddView;

  public ReceiverAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_loading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", RelativeLayout.class);
    target.layout_empty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", RelativeLayout.class);
    // The error text names the bound method, so a missing button id reports which binding failed.
    view = finder.findRequiredView(source, R.id.buttonAdd, "method 'click'");
    buttonAddView = view;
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

    target.recyclerView = null;
    target.layout_loading = null;
    target.layout_empty = null;

    // Removing the listener first releases the anonymous listener's hold on the activity.
    buttonAddView.setOnClickListener(null);
    buttonAddView = null;

    this.target = null;
  }
}
