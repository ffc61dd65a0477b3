/*
 * Binds the two input fields, two check icons and Next button of AuthenticationActivity to its
 * layout, and routes Next clicks to target.onClick through a debouncing listener. unbind clears
 * those fields, detaches the listener, and throws if it is called a second time.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  protected T target;

  private View btnNextView;

  public AuthenticationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.editName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'editName'", EditText.class);
    target.editNumber = finder.findRequiredViewAsType(source, R.id.et_number, "field 'editNumber'", EditText.class);
    target.checkName = finder.findRequiredViewAsType(source, R.id.check_name, "field 'checkName'", ImageView.class);
    target.checkNumber = finder.findRequiredViewAsType(source, R.id.check_number, "field 'checkNumber'", ImageView.class);
    // Next is looked up once as a plain View for the listener and then cast to Button for the
    // field. The description covers both uses in the missing-view error.
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.bt_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editName = null;
    target.editNumber = null;
    target.checkName = null;
    target.checkNumber = null;
    target.btnNext = null;

    // btnNextView is the same view as target.btnNext. It is kept here because the target field is
    // cleared just above.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
