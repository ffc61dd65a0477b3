/*
 * Binds ShopCommentActivity when it is created. The list goes into the activity's recyclerView
 * field and the confirm view gets a debounced listener that calls click; unbind clears the field,
 * removes the listener and throws if called again.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_comment.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

/**
 * Binds the review list and the confirm button of ShopCommentActivity.
 */
public class ShopCommentActivity_ViewBinding<T extends ShopCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can remove the listener, since the activity has no field for the confirm
   * view.
   */
  private View confirmView;

  public ShopCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.confirm, "method 'click'");
    confirmView = view;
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

    // Removing the listener drops its hold on target.
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
