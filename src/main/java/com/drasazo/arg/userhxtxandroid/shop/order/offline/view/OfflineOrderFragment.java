/*
 * Screen that lists offline orders, with search and scroll-to-load paging. onInitView resets
 * paging and calls init, which builds the row list, its adapter and the presenter, then requests
 * page one; the presenter appends rows to that same list and calls back here to refresh. Reaching
 * the bottom loads the next page unless isNone is set, and the search button starts over from page
 * one with the typed text.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.offline.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.adapter.MyOrderListAdapter;
import com.drasazo.arg.userhxtxandroid.custom.BounceScrollView;
import com.drasazo.arg.userhxtxandroid.custom.NoScrollListView;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.base.BaseFragment;
import com.drasazo.arg.userhxtxandroid.shop.order.offline.biz.IMyOrderView;
import com.drasazo.arg.userhxtxandroid.shop.order.offline.presenter.OfflineOrderPresenter;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class OfflineOrderFragment extends BaseFragment implements IMyOrderView {
    /**
     * Static, so it is shared by every instance of this fragment; reset in onInitView so a new
     * view starts with paging enabled, from the first page.
     */
    public static boolean isNone = false;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    @BindView(R.id.boundsScrollView)
    BounceScrollView boundsScrollView;
    private ArrayList<HashMap<String, Object>> arrayList;
    private MyOrderListAdapter adapter;
    private OfflineOrderPresenter offlineOrderPresenter;
    /**
     * Sent to the server and compared with each reply's length to set isNone.
     */
    private int pageSize = Const.PAGE_SIZE;
    /**
     * One-based page to request; raised before each scroll load and reset to 1 by a new view or a
     * search.
     */
    private int pageIndex = 1;
    private String searchContent = "";
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_offline_order;
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        // Both are reset before init, because init requests the page in pageIndex right away.
        isNone = false;
        pageIndex = 1;
        init();
        boundsScrollView.setOnScrollListener(new BounceScrollView.OnScrollListener() {
            @Override
            public void onBottomArrived() {
                // No request is made once isNone is true; with pageSize 10, a reply of 7 rows
                // stops further paging.
                if (isNone != true) {
                    pageIndex++;
                    searchContent = edit_search.getText().toString().trim();
                    // Paging and search send an empty orderState, while the first load in init
                    // sends the code of the ALL query state.
                    String orderState = "";
                    offlineOrderPresenter.doGetOrderList(pageIndex, orderState, searchContent);
                }
            }

            @Override
            public void onScrollChanged(int X, int Y, int oldX, int oldY) {

            }

            @Override
            public void onScrollStateChanged(BounceScrollView view, int scrollState) {

            }
        });
    }

    private void init() {
        // The list must exist before the adapter wraps it and before the presenter, whose handler
        // appends to it, is created.
        arrayList = new ArrayList<>();
        adapter = new MyOrderListAdapter(getContext(), arrayList);
        listView.setAdapter(adapter);
        offlineOrderPresenter = new OfflineOrderPresenter(this);
        offlineOrderPresenter.doGetOrderList(pageIndex, EnumUtils.getEnumByCodeAndEnumCode("OrderQueryState", "enumName", "ALL").getEnumCode(), "");
    }

    @OnClick(R.id.img_search)
    public void click(View view) {
        // Search restarts at page one; the list is cleared first because the presenter only
        // appends, and the adapter is told at once so old rows disappear before the reply.
        pageIndex = 1;
        arrayList.clear();
        adapter.notifyDataSetChanged();
        searchContent = edit_search.getText().toString().trim();
        String orderState = "";
        offlineOrderPresenter.doGetOrderList(pageIndex, orderState, searchContent);
    }

    @Override
    public Context getMContext() {
        // Fragment.getContext returns null while the fragment is not attached.
        return getContext();
    }

    @Override
    public ArrayList<HashMap<String, Object>> getArrayList() {
        return arrayList;
    }


    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public TextView getNoDataTv() {
        return no_data_tv;
    }

    @Override
    public void toActivity() {
        adapter.notifyDataSetChanged();
    }
}
