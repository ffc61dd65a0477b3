/*
 * Connects AllClassificationActivity to its layout. The constructor looks up the required grid,
 * stores it in the activity's noScrollGridView field and forwards item clicks to the activity's
 * onItemClick, and unbind later undoes both.
 */
package com.drasazo.arg.userhxtxandroid.shop.all_classification.view;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.widget.NoScrollGridView;

public class AllClassificationActivity_ViewBinding<T extends AllClassificationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.noScrollGridView so unbind can still detach the listener after the
   * activity's field is cleared.
   */
  private View noScrollGridViewView;

  public AllClassificationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the description string names the field and method in
    // that error.
    view = finder.findRequiredView(source, R.id.noScrollGridView, "field 'noScrollGridView' and method 'onItemClick'");
    target.noScrollGridView = finder.castView(view, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    noScrollGridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noScrollGridView = null;

    ((AdapterView<?>) noScrollGridViewView).setOnItemClickListener(null);
    noScrollGridViewView = null;

    this.target = null;
  }
}
