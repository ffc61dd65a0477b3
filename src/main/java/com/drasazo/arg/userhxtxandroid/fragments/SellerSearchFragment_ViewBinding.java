/*
 * Connects a SellerSearchFragment to its layout. The constructor stores the keyword EditText in
 * the fragment and gives both picker rows one shared debouncing listener that forwards to
 * target.onClick. unbind reverses this and may run only once.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

/**
 * Binds the keyword box and the region and trade picker rows of SellerSearchFragment; the search
 * icon is looked up by the fragment itself.
 */
public class SellerSearchFragment_ViewBinding<T extends SellerSearchFragment> implements Unbinder {
    protected T target;
    private View llSelectCityView;
    private View llSelectHyView;

    public SellerSearchFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Throws if the layout lacks this id or the view is not an EditText.
        target.search = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'search'", EditText.class);
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        llSelectCityView = finder.findRequiredView(source, R.id.ll_select_city, "method 'onClick'");
        llSelectCityView.setOnClickListener(click);
        llSelectHyView = finder.findRequiredView(source, R.id.ll_select_hy, "method 'onClick'");
        llSelectHyView.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.search = null;
        // Detaching the listeners here drops the views' references to the fragment, which the
        // listener captured.
        llSelectCityView.setOnClickListener(null);
        llSelectCityView = null;
        llSelectHyView.setOnClickListener(null);
        llSelectHyView = null;
        // A null target marks the binding as released, so a later unbind throws.
        this.target = null;
    }
}
