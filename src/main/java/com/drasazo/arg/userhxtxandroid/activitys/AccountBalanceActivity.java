/*
 * Account balance screen that lists records one page at a time. init binds a TotalOfMyMoneyAdapter
 * to the list, then AccountBalancePresenter requests page 1. The page size and that same list are
 * offered through getPageSize and getArrayList, and toActivity redraws the rows. Reaching the
 * bottom of the bounce scroll view asks for the next page unless the static isNone flag is true.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.adapter.TotalOfMyMoneyAdapter;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.custom.BounceScrollView;
import com.drasazo.arg.userhxtxandroid.custom.NoScrollListView;
import com.drasazo.arg.userhxtxandroid.mvp.accountbalance.presenter.AccountBalancePresenter;
import com.drasazo.arg.userhxtxandroid.mvp.accountbalance.view.IAccountBalanceView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @describe：账户余额界面
 */
@ContentView(R.layout.activity_layout_account_balance)
public class AccountBalanceActivity extends BaseActivity implements IAccountBalanceView {

    @ViewInject(R.id.bounceScrollView)
    private BounceScrollView bounceScrollView;

    @ViewInject(R.id.noScrollListView)
    private NoScrollListView noScrollListView;

    private AccountBalancePresenter accountBalancePresenter;

    private TotalOfMyMoneyAdapter adapter;

    private ArrayList<HashMap<String, Object>> arrayList;

    /**
     * Page numbers start at 1 and are incremented before each later request, so the first bottom
     * hit asks for page 2, the next for page 3.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Static, so one value is shared by every instance and outlives the screen; onInitView resets
     * it to false so each new visit can page again.
     */
    public static boolean isNone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        isNone = false;
        title.setText(getString(R.string.account_balance));
        //初始化列表
        init();
    }

    private void init() {
        arrayList = new ArrayList<>();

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
                // pageIndex only advances when a request is actually made, so once isNone is true,
                // repeated bottom hits change nothing.
                if (!isNone) {
                    pageIndex++;
                    accountBalancePresenter.doGetDataList(pageIndex);
                }
            }
        });

        accountBalancePresenter = new AccountBalancePresenter(this);
        accountBalancePresenter.doGetDataList(pageIndex);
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
        // The adapter was built over the same list object that getArrayList returns, so notifying
        // it is enough to show rows added to that list.
        adapter.notifyDataSetChanged();
    }

}
