/*
 * Subclasses supply the layout and set mAdapter and presenter in onInitView, and only then call
 * initRecyclerView and initSwipeRefreshLayout, which use those fields. Pull-to-refresh and scroll
 * paging both call presenter.loadData with the same request code and differ only in pageIndex.
 * Each answer goes through setData, which turns the maps into Seller rows and decides between
 * replacing and appending. getToken, getPageIndex and getPageSize are public getters for the
 * current token, page and size.
 */
package com.drasazo.arg.userhxtxandroid.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.activitys.MerchantDetailsActivity;
import com.drasazo.arg.userhxtxandroid.bean.Seller;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.seller.presenter.SellerPresenter;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Base of the seller list pages (all / sort / range / search): a swipe-refresh list of sellers
 * loaded page by page through SellerPresenter. The root view is kept, so a page that the pager
 * detaches comes back as it was.
 */
public abstract class BaseV4Fragment extends Fragment {

    protected BaseRecyclerViewAdapter<Seller> mAdapter;
    protected SellerPresenter presenter;
    protected int pageIndex = 1;
    protected List<Seller> datas = new ArrayList<>();

    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and onInitView run only on the first call. Later calls reuse the same
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            ButterKnife.bind(this, rootView);
            onInitView(rootView, savedInstanceState);
        } else {
            // A view can have only one parent, so the kept view is detached from the old container
            // before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitView(View rootView, Bundle savedInstanceState);

    /**
     * Pull to refresh reloads the first page.
     */
    protected void initSwipeRefreshLayout() {
        // The layout must contain R.id.swipeRefresh, and rootView must already be set, as it is
        // inside onInitView.
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF523C"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // presenter must be set before the first pull.
                presenter.loadData(Const.C_QUERY_ALL_MERCHANT_LIST);
            }
        });
    }

    /**
     * A row opens the merchant; scrolling to the last row after a full page loads the next page.
     */
    protected void initRecyclerView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // mAdapter must be non-null here, since the click listener is set on it next.
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // This reads the adapter's own copy, so the position matches the row on screen.
                bundle.putString("mchCode", mAdapter.getDatas().get(position).getMchCode());
                Intent intent = new Intent(getActivity(), MerchantDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when every page so far came back full is there a next page to ask for.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !datas.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1
                        && datas.size() == pageIndex * getPageSize()) {
                    // Example with a page size of 10: page 1 returns 10 rows, 10 == 1 × 10, so
                    // pageIndex becomes 2. If page 2 returns 4 rows, 14 ≠ 20 and nothing more
                    // loads. Because pageIndex rises before the answer arrives, another idle event
                    // in between fails the size test and sends no duplicate request.
                    pageIndex++;
                    presenter.loadData(Const.C_QUERY_ALL_MERCHANT_LIST);
                }
            }
        });
    }

    public String getToken() {
        // With no token saved, this is the empty string.
        return SPUtils.getParam(getActivity(), "token", "").toString();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return Const.PAGE_SIZE;
    }

    /**
     * Page 1 replaces the list, later pages append to it.
     */
    public void setData(List<Map<String, Object>> allMchList) {
        List<Seller> sellers = new ArrayList<>();
        // Every key must be present with a value, or toString throws. "distance" and "orderNum"
        // must also parse as numbers, or the whole page fails.
        for (Map<String, Object> map : allMchList) {
            Seller seller = new Seller();
            seller.setContactPhone(map.get("contactPhone").toString());
            seller.setDesctxt(map.get("desctxt").toString());
            seller.setDistance(Double.parseDouble(map.get("distance").toString()));
            seller.setLatitude(map.get("latitude").toString());
            seller.setLongitude(map.get("longitude").toString());
            seller.setMchAddress(map.get("mchAddress").toString());
            seller.setMchCode(map.get("mchCode").toString());
            seller.setMchInd(map.get("mchInd").toString());
            // This is a raw, unchecked cast; the element type is not checked here.
            seller.setMchLabelDtos((List) map.get("mchLabelDtos"));
            seller.setMchName(map.get("mchName").toString());
            seller.setOrderNum(Integer.parseInt(map.get("orderNum").toString()));
            seller.setPic(map.get("pic").toString());
            seller.setShareUrl(map.get("shareUrl").toString());
            sellers.add(seller);
        }
        // pageIndex is 1 on the first load and after a pull-to-refresh.
        if (pageIndex == 1) {
            datas.clear();
        }
        datas.addAll(sellers);
        // The adapter gets its own copy, so clearing datas before a new search leaves the shown
        // rows intact until the answer arrives.
        mAdapter.setDatas(new ArrayList<>(datas));
        mAdapter.notifyDataSetChanged();
        // This is null when initSwipeRefreshLayout was never called.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
