/*
 * Binds a CenterFragment by building a CenterFragment_ViewBinding from the given finder and
 * source. The returned Unbinder is what later clears those bindings.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CenterFragment_ViewBinder implements ViewBinder<CenterFragment> {
    @Override
    public Unbinder bind(Finder finder, CenterFragment centerFragment, Object source) {
        return new CenterFragment_ViewBinding<>(centerFragment, finder, source);
    }
}
