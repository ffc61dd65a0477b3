/*
 * Merchant list screen that shows every merchant with sort code 0 and no filters. onInitView sets
 * up an AllSellerAdapter and then runs the inherited swipe-refresh and recycler setup. onResume
 * builds a new SellerPresenter around this fragment and loads the full merchant list at once, so
 * the list reloads each time the fragment resumes. As the ISellerView handed to the presenter, the
 * fragment answers every filter getter with null.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.os.Bundle;
import android.view.View;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.adapter.AllSellerAdapter;
import com.drasazo.arg.userhxtxandroid.base.BaseV4Fragment;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.seller.presenter.SellerPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.seller.view.ISellerView;

import java.util.List;
import java.util.Map;

public class SellerAllFragment extends BaseV4Fragment implements ISellerView {
    /**
     * Sort code reported through getSortCode; the sort and range fragments in this package report
     * 1 and 2 instead.
     */
    private static final int SORT_TYPE = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_seller;
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        // Assigned first so the inherited setup calls that follow find mAdapter already set.
        mAdapter = new AllSellerAdapter(getActivity());
        initSwipeRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter = new SellerPresenter(this);
        presenter.loadData(Const.C_QUERY_ALL_MERCHANT_LIST);
    }

    @Override
    public void setAllTradeData(List<Map<String, Object>> tradeData) {

    }

    @Override
    public String getMchCode() {
        return null;
    }

    @Override
    public String getProxyCode() {
        return null;
    }

    @Override
    public String getPhone() {
        return null;
    }

    @Override
    public String getMchAddress() {
        return null;
    }

    @Override
    public String getMchName() {
        return null;
    }

    @Override
    public String getKeyWord() {
        return null;
    }

    @Override
    public String getMchPrv() {
        return null;
    }

    @Override
    public String getMchCity() {
        return null;
    }

    @Override
    public String getMchZone() {
        return null;
    }

    @Override
    public String getMchInd() {
        return null;
    }

    @Override
    public int getSortCode() {
        return SORT_TYPE;
    }
}
