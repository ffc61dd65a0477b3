/*
 * Connects OfflineOrderFragment's annotated fields and click method to views found under a source.
 * The constructor looks up each required view by id, casts it, and wires the search image's clicks
 * to target.click. unbind nulls those fields, detaches the listener and drops the target, so it
 * can succeed only once.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.offline.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.custom.BounceScrollView;
import com.drasazo.arg.userhxtxandroid.custom.NoScrollListView;

public class OfflineOrderFragment_ViewBinding<T extends OfflineOrderFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View imgSearchView;

  public OfflineOrderFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.edit_search = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.no_data_tv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    target.boundsScrollView = finder.findRequiredViewAsType(source, R.id.boundsScrollView, "field 'boundsScrollView'", BounceScrollView.class);
    view = finder.findRequiredView(source, R.id.img_search, "method 'click'");
    imgSearchView = view;
    // Debouncing listener, so taps in quick succession after the first are dropped rather than
    // each starting a search.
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
    // A second unbind finds target null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.edit_search = null;
    target.no_data_tv = null;
    target.boundsScrollView = null;

    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    this.target = null;
  }
}
