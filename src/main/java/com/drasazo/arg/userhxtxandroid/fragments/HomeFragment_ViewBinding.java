/*
 * Wires a HomeFragment to its view tree in the constructor and undoes that wiring in unbind. The
 * constructor finds eight views by id and writes them straight into the fragment's fields. It then
 * attaches one shared debouncing listener to six more views, each routed to target.onClick. Those
 * six views are kept here because the fragment holds no reference to them and unbind must clear
 * their listeners. unbind may run only once per binding; a second call throws.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.widget.TranslucentScrollView;
import com.youth.banner.Banner;

/**
 * Binds the home tab's views and its six click targets, and keeps each clicked view so unbind can
 * detach its listener.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;
    private View layoutTotalBanlanceView;
    private View layoutCapitalSumView;
    private View layoutActBalanceView;
    private View llAllSellerView;
    private View rlAllSellerView;
    private View ibScanView;

    public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change must keep every id and class listed here.
        target.mRecyclerViewHotSeller = finder.findRequiredViewAsType(source, R.id.recyclerView_horizontal, "field 'mRecyclerViewHotSeller'", RecyclerView.class);
        target.mRecyclerViewAllSeller = finder.findRequiredViewAsType(source, R.id.recyclerView_vertical, "field 'mRecyclerViewAllSeller'", RecyclerView.class);
        target.banner = finder.findRequiredViewAsType(source, R.id.main_banner, "field 'banner'", Banner.class);
        target.capitalSum = finder.findRequiredViewAsType(source, R.id.tv_capitalSum, "field 'capitalSum'", TextView.class);
        target.totalBanlance = finder.findRequiredViewAsType(source, R.id.tv_totalBanlance, "field 'totalBanlance'", TextView.class);
        target.actBalance = finder.findRequiredViewAsType(source, R.id.tv_actBalance, "field 'actBalance'", TextView.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'toolbar'", RelativeLayout.class);
        target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", TranslucentScrollView.class);
        // One listener instance serves all six views, and target.onClick tells them apart by the
        // view passed in. Being a DebouncingOnClickListener, it ignores a rapid second tap, so a
        // quick double tap is handled once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        layoutTotalBanlanceView = finder.findRequiredView(source, R.id.layout_totalBanlance, "method 'onClick'");
        layoutTotalBanlanceView.setOnClickListener(click);
        layoutCapitalSumView = finder.findRequiredView(source, R.id.layout_capitalSum, "method 'onClick'");
        layoutCapitalSumView.setOnClickListener(click);
        layoutActBalanceView = finder.findRequiredView(source, R.id.layout_actBalance, "method 'onClick'");
        layoutActBalanceView.setOnClickListener(click);
        llAllSellerView = finder.findRequiredView(source, R.id.ll_allSeller, "method 'onClick'");
        llAllSellerView.setOnClickListener(click);
        rlAllSellerView = finder.findRequiredView(source, R.id.rl_allSeller, "method 'onClick'");
        rlAllSellerView.setOnClickListener(click);
        ibScanView = finder.findRequiredView(source, R.id.ib_scan, "method 'onClick'");
        ibScanView.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is null only after an earlier unbind, so a second
        // call fails fast instead of touching released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerViewHotSeller = null;
        target.mRecyclerViewAllSeller = null;
        target.banner = null;
        target.capitalSum = null;
        target.totalBanlance = null;
        target.actBalance = null;
        target.toolbar = null;
        target.scrollView = null;
        // The listeners are removed before the references are dropped, so the views no longer hold
        // the fragment after unbinding.
        layoutTotalBanlanceView.setOnClickListener(null);
        layoutTotalBanlanceView = null;
        layoutCapitalSumView.setOnClickListener(null);
        layoutCapitalSumView = null;
        layoutActBalanceView.setOnClickListener(null);
        layoutActBalanceView = null;
        llAllSellerView.setOnClickListener(null);
        llAllSellerView = null;
        rlAllSellerView.setOnClickListener(null);
        rlAllSellerView = null;
        ibScanView.setOnClickListener(null);
        ibScanView = null;
        // Cleared last, so the state check above holds for the next call.
        this.target = null;
    }
}
