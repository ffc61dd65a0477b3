/*
 * Finds the activity's views by id, assigns them to its fields and attaches debounced click
 * listeners that all call target.click; unbind later clears those fields and listeners. The
 * constructor must run first, and unbind works once: a second call throws because target is
 * already null. The three clickable views are kept in fields only so unbind can detach their
 * listeners.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.manage.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.widget.SwitchButton;

public class AddressManageActivity_ViewBinding<T extends AddressManageActivity> implements Unbinder {
  protected T target;

  private View viewIconDelete;

  private View viewSave;

  private View viewLayoutAddressChoose;

  /**
   * Every lookup is required, so a layout missing one of these ids, or holding a view of another
   * type, fails here during binding rather than on later use.
   */
  public AddressManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.receive_address = finder.findRequiredViewAsType(source, R.id.receive_address, "field 'receive_address'", TextView.class);
    view = finder.findRequiredView(source, R.id.icon_delete, "field 'icon_delete' and method 'click'");
    target.icon_delete = finder.castView(view, R.id.icon_delete, "field 'icon_delete'", ImageView.class);
    viewIconDelete = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap does not open two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edit_receiver = finder.findRequiredViewAsType(source, R.id.edit_receiver, "field 'edit_receiver'", EditText.class);
    target.edit_id_card = finder.findRequiredViewAsType(source, R.id.edit_id_card, "field 'edit_id_card'", EditText.class);
    target.edit_phone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_address = finder.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    target.switch_button = finder.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    // The save button has no field on the activity; only its click is bound.
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address_choose, "method 'click'");
    viewLayoutAddressChoose = view;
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
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receive_address = null;
    target.icon_delete = null;
    target.edit_receiver = null;
    target.edit_id_card = null;
    target.edit_phone = null;
    target.edit_address = null;
    target.switch_button = null;

    // Detaching the listeners stops these views from keeping a reference to the finished activity.
    viewIconDelete.setOnClickListener(null);
    viewIconDelete = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewLayoutAddressChoose.setOnClickListener(null);
    viewLayoutAddressChoose = null;

    this.target = null;
  }
}
