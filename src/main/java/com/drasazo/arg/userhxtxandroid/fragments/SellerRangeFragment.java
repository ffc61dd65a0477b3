/*
 * Merchant list fragment set up the same way as the all-merchant list, but it reports sort code 2
 * and loads only on request. onInitView prepares the adapter, swipe refresh and recycler view.
 * onResume replaces the presenter with a fresh SellerPresenter but fetches nothing. loadData
 * performs the fetch and depends on onResume having run first, because it uses the presenter
 * assigned there.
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

public class SellerRangeFragment extends BaseV4Fragment implements ISellerView {
    private static final int SORT_TYPE = 2;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_seller;
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        mAdapter = new AllSellerAdapter(getActivity());
        initSwipeRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is created on every resume and replaces any earlier one; no request is
        // sent here.
        presenter = new SellerPresenter(this);
    }

    /**
     * Public trigger for fetching the merchant list. Every filter getter below returns null, so
     * only the sort code sets this list apart from the others.
     */
    public void loadData(){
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
