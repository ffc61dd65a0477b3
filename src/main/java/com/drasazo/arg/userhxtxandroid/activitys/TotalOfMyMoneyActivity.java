/*
 * Paged list of principal changes, using the account balance screen's layout and adapter. init
 * creates the row list and adapter and hooks the scroll view's bottom-arrived event to load the
 * next page, then requests page 1. TotalOfMyMoneyPresenter appends rows into the list it gets from
 * getArrayList and calls toActivity to redraw. The static isNone flag, set by the presenter and
 * reset on each start, stops further page requests.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.adapter.TotalOfMyMoneyAdapter;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.custom.BounceScrollView;
import com.drasazo.arg.userhxtxandroid.custom.NoScrollListView;
import com.drasazo.arg.userhxtxandroid.mvp.totalofmymoney.presenter.TotalOfMyMoneyPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.totalofmymoney.view.ITotalOfMyMoneyView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @describe：本金明细界面（与账户余额界面共用布局和列表适配器）
 */
@ContentView(R.layout.activity_layout_account_balance)
public class TotalOfMyMoneyActivity extends BaseActivity implements ITotalOfMyMoneyView {

    @ViewInject(R.id.bounceScrollView)
    private BounceScrollView bounceScrollView;

    @ViewInject(R.id.noScrollListView)
    private NoScrollListView noScrollListView;

    private TotalOfMyMoneyPresenter totalOfMyMoneyPresenter;

    private TotalOfMyMoneyAdapter adapter;

    private ArrayList<HashMap<String, Object>> arrayList;

    /**
     * Starts at 1 and is incremented before each later request, so the first scroll to the bottom
     * asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Read by the presenter through getPageSize.
     */
    private int pageSize = 10;

    /**
     * Set by TotalOfMyMoneyPresenter once the last page has arrived; reset in onInitView.
     */
    public static boolean isNone = false;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        // Static, so it would otherwise keep a previous visit's "no more pages" state; cleared so
        // this screen can page again.
        isNone = false;
        title.setText(getString(R.string.principal_details));
        //初始化列表
        init();
    }

    private void init() {
        arrayList = new ArrayList<>();

        // The presenter appends into this list through getArrayList, so it is never replaced.
        adapter = new TotalOfMyMoneyAdapter(this, arrayList);
        noScrollListView.setAdapter(adapter);

        bounceScrollView.setOnScrollListener(new BounceScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollStateChanged(BounceScrollView view, int scrollState) {

            }

            @Override
            public void onBottomArrived() {
                // While isNone is false, every arrival at the bottom requests the next page.
                if (!isNone) {
                    pageIndex++;
                    totalOfMyMoneyPresenter.doGetDataList(pageIndex);
                }
            }
        });

        // Assigned after the listener is registered; the listener reads this field only when it
        // fires later on the UI thread, by which time it is set.
        totalOfMyMoneyPresenter = new TotalOfMyMoneyPresenter(this);
        totalOfMyMoneyPresenter.doGetDataList(pageIndex);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public ArrayList<HashMap<String, Object>> getArrayList() {
        return arrayList;
    }

    @Override
    public void toActivity() {
        // Called by the presenter after it has appended rows, so the list redraws with the new
        // data.
        adapter.notifyDataSetChanged();
    }

}
