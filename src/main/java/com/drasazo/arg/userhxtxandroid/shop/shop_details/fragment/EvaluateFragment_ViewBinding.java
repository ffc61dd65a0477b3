/*
 * Fills EvaluateFragment's mainView, shopEvaluate and recyclerView fields from the source view,
 * and sets them back to null on unbind.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class EvaluateFragment_ViewBinding<T extends EvaluateFragment> implements Unbinder {
  protected T target;

  public EvaluateFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.mainView = finder.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
    target.shopEvaluate = finder.findRequiredViewAsType(source, R.id.shopEvaluate, "field 'shopEvaluate'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainView = null;
    target.shopEvaluate = null;
    target.recyclerView = null;

    // Dropping the target reference marks these bindings as cleared, which the check above relies
    // on.
    this.target = null;
  }
}
