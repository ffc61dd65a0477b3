/*
 * Shows the user's points balance and a paged list of point changes, and links to the points
 * exchange and points shop screens. The balance is first read from the cached "myRank" preference,
 * then refreshed through requestMyRank, and toSetRankActivity stores and shows each new value.
 * rankChangeModelList is the same instance the RankChangeAdapter wraps, so changes made through
 * getRankChangeModelList appear once toActivity redraws. Paging state (pageIndex, currentCounter,
 * totalCount) restarts at page 1 on every resume and is advanced by onLoadMoreRequested.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.rank.adapter.RankChangeAdapter;
import com.drasazo.arg.userhxtxandroid.shop.rank.biz.IMyRankView;
import com.drasazo.arg.userhxtxandroid.shop.rank.model.RankChangeModel;
import com.drasazo.arg.userhxtxandroid.shop.rank.presenter.MyRankPresenter;
import com.drasazo.arg.userhxtxandroid.shop.rank.rank_exchange.view.RankExchangeActivity;
import com.drasazo.arg.userhxtxandroid.shop.rank_shop.RankShopActivity;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.RecyclerViewUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_my_rank)
public class MyRankActivity extends BaseActivity implements IMyRankView, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.my_rank)
    TextView my_rank;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //适配器
    private RankChangeAdapter adapter;

    //业务逻辑层
    private MyRankPresenter myRankPresenter;

    //数据源
    private List<RankChangeModel> rankChangeModelList;

    /**
     * 页数
     */
    private int pageIndex = 1;
    /**
     * 每页条目数量
     */
    private int pageSize = Const.PAGE_SIZE;
    /**
     * 总条目数
     */
    private double totalCount = 0;
    /**
     * Count reported through setCurrentCount; onLoadMoreRequested compares it with totalCount to
     * decide whether another page exists.
     */
    private int currentCounter = 0;


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText("我的积分");

        // Shows the cached balance, or 0 if none was stored, until requestMyRank brings a fresh
        // one; concatenating with "" turns the stored value into text.
        my_rank.setText(SPUtils.getParam(this, "myRank", 0) + "");

        this.myRankPresenter = new MyRankPresenter(this);
        initRecyclerView();
    }


    private void initRecyclerView() {
        this.rankChangeModelList = new ArrayList<>();
        adapter = new RankChangeAdapter(R.layout.adapter_rank_change, rankChangeModelList);
        RecyclerViewUtils.initGeneralRecyclerView(this, recyclerView, adapter);
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * While Const.SHOP_ENABLE is false, both entries only show a toast with Const.SHOP_SYS_MSG;
     * otherwise the exchange row opens RankExchangeActivity and the shopping row opens
     * RankShopActivity.
     */
    @OnClick({R.id.layout_rank_shopping, R.id.layout_rank_exchange})
    public void click(View view) {
        if (view.getId() == R.id.layout_rank_exchange) {
            if (Const.SHOP_ENABLE) {
                startActivity(RankExchangeActivity.class);
            } else {
                ToastUtils.showShort(this, Const.SHOP_SYS_MSG);
            }
        } else {
            if (Const.SHOP_ENABLE) {
                startActivity(RankShopActivity.class);
            } else {
                ToastUtils.showShort(this, Const.SHOP_SYS_MSG);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is recreated if it is null, so the requests below always have one.
        if (myRankPresenter == null) {
            this.myRankPresenter = new MyRankPresenter(this);
        }
        // Each resume restarts from page 1 and re-requests the balance, so coming back to this
        // screen shows fresh numbers.
        pageIndex = 1;
        myRankPresenter.requestRankList(pageIndex);
        myRankPresenter.requestMyRank();
    }

    @Override
    public void onLoadMoreRequested() {
        // Three cases: fewer rows than one page ends load-more with its footer hidden (true);
        // currentCounter reaching totalCount ends it with the footer shown (false); otherwise the
        // next page is requested. For example, with a page size of 10, 20 rows loaded,
        // currentCounter 20 and totalCount 25, pageIndex goes from 2 to 3 and page 3 is requested.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else if (currentCounter >= totalCount) {
            adapter.loadMoreEnd(false);
        } else {
            pageIndex++;
            myRankPresenter.requestRankList(pageIndex);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {
        // Redraws the rows, clears the load-more footer's loading state and swaps in the empty
        // view when the list has no rows.
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        RecyclerViewUtils.changeEmptyView(this, recyclerView, adapter, rankChangeModelList.size());
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void setCurrentCount(int currentCount) {
        this.currentCounter = currentCount;
    }

    @Override
    public void setTotalCounter(double totalCounter) {
        this.totalCount = totalCounter;
    }

    @Override
    public List<RankChangeModel> getRankChangeModelList() {
        return rankChangeModelList;
    }

    @Override
    public RankChangeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void toSetRankActivity(String rank) {
        // Integer.parseInt throws NumberFormatException for a non-integer rank; in that case
        // neither the preference nor the text is updated.
        SPUtils.setParam(MyRankActivity.this, "myRank", Integer.parseInt(rank));
        my_rank.setText(rank);
    }
}
