/*
 * Wires the views of BrowseRecordsActivity when it is created and releases them in unbind, which
 * may run only once: a second call finds target null and throws.
 */
package com.drasazo.arg.userhxtxandroid.shop.browse_records.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

/**
 * Binds the refresh layout and the list of BrowseRecordsActivity; the title bar's right button
 * ("clear all") goes to click(View).
 */
public class BrowseRecordsActivity_ViewBinding<T extends BrowseRecordsActivity> implements Unbinder {
    protected T target;
    /**
     * Held so unbind can detach the click listener, since the activity itself has no field for
     * this button.
     */
    private View rightBtnView;

    public BrowseRecordsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View rightBtn = finder.findRequiredView(source, R.id.rightBtn, "method 'click'");
        this.rightBtnView = rightBtn;
        // The debouncing listener ignores further clicks until the main thread runs its reset, so
        // a fast double tap reaches click only once.
        rightBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        this.rightBtnView.setOnClickListener(null);
        this.rightBtnView = null;
        this.target = null;
    }
}
