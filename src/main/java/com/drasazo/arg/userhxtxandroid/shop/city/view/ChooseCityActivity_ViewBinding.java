/*
 * Wires ChooseCityActivity's annotated fields to views found in source, and routes clicks on the
 * located button to the activity's click method. unbind reverses this by clearing every field and
 * the button listener. A binding can be unbound once; a second call throws IllegalStateException.
 */
package com.drasazo.arg.userhxtxandroid.shop.city.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.widget.NoScrollGridView;

public class ChooseCityActivity_ViewBinding<T extends ChooseCityActivity> implements Unbinder {
  protected T target;

  private View btnLocatedView;

  public ChooseCityActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is a required one, checked against the expected view type, with the description
    // used in the failure message.
    target.edit_search = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.currentCity = finder.findRequiredViewAsType(source, R.id.currentCity, "field 'currentCity'", TextView.class);
    target.chooseDistrict = finder.findRequiredViewAsType(source, R.id.chooseDistrict, "field 'chooseDistrict'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_located, "field 'btn_located' and method 'click'");
    target.btn_located = finder.castView(view, R.id.btn_located, "field 'btn_located'", Button.class);
    // The button is kept here so unbind can still remove its listener after the activity's field
    // is nulled.
    btnLocatedView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on another, so a quick
    // double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.visitCityGrid = finder.findRequiredViewAsType(source, R.id.visitCityGrid, "field 'visitCityGrid'", NoScrollGridView.class);
    target.hotCityGrid = finder.findRequiredViewAsType(source, R.id.hotCityGrid, "field 'hotCityGrid'", NoScrollGridView.class);
    target.cityRecyclerView = finder.findRequiredViewAsType(source, R.id.cityRecyclerView, "field 'cityRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_search = null;
    target.currentCity = null;
    target.chooseDistrict = null;
    target.btn_located = null;
    target.visitCityGrid = null;
    target.hotCityGrid = null;
    target.cityRecyclerView = null;

    btnLocatedView.setOnClickListener(null);
    btnLocatedView = null;

    // Clearing target marks the binding as used, which is what the check at the top of unbind
    // tests.
    this.target = null;
  }
}
