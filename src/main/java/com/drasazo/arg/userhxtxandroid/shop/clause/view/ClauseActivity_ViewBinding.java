/*
 * Stores the layout's WebView in ClauseActivity.webView on creation and clears that field in
 * unbind, which throws if run a second time.
 */
package com.drasazo.arg.userhxtxandroid.shop.clause.view;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

/**
 * Binds the terms WebView of ClauseActivity.
 */
public class ClauseActivity_ViewBinding<T extends ClauseActivity> implements Unbinder {
    protected T target;

    /**
     * No listener is set, so the constructor keeps only the target and unbind has no view of its
     * own to detach.
     */
    public ClauseActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.webView = null;
        this.target = null;
    }
}
