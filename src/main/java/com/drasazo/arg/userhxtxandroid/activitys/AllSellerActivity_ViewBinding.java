/*
 * Binding for AllSellerActivity. The constructor finds the tab layout and pager by id, writes them
 * into the target's fields, and wires the back view's click to target.onClick(). unbind reverses
 * all of this and may run only once.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

/**
 * Binds the tab strip and the pager of AllSellerActivity; the back view calls onClick().
 */
public class AllSellerActivity_ViewBinding<T extends AllSellerActivity> implements Unbinder {
    protected T target;
    private View backView;

    public AllSellerActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        backView = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back calls
        // onClick once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTabLayout = null;
        target.mViewPager = null;
        // Clearing the listener drops the anonymous listener's reference to target, so the
        // activity is no longer held through the back view.
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
