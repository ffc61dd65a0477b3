/*
 * Shows the user's browse records in a paged, pull-to-refresh list driven by
 * BrowseRecordsPresenter. The activity owns the list and adapter; the presenter fills that list
 * and calls toActivity to redraw it. Paging state is split between the two: the activity keeps
 * pageIndex, and the presenter reports the loaded and total counts that onLoadMoreRequested
 * checks. Tapping a row opens the product details. The delete child view asks for confirmation and
 * then sends that record's id, and the right title button clears all records after confirmation.
 * Delete results come back through toDeleteActivity and toDeleteAllActivity.
 */
package com.drasazo.arg.userhxtxandroid.shop.browse_records.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.browse_records.adapter.BrowseRecordsAdapter;
import com.drasazo.arg.userhxtxandroid.shop.browse_records.biz.IBrowseRecordsView;
import com.drasazo.arg.userhxtxandroid.shop.browse_records.presenter.BrowseRecordsPresenter;
import com.drasazo.arg.userhxtxandroid.shop.common.IRecyclerViewChildItemClick;
import com.drasazo.arg.userhxtxandroid.shop.common.IRecyclerViewItemClick;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.view.ShopDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.RecyclerViewUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.widget.SwipeRefreshUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

/**
 * 浏览记录活动
 */
@ContentView(R.layout.activity_browse_records)
public class BrowseRecordsActivity extends BaseActivity implements IRecyclerViewItemClick, IRecyclerViewChildItemClick,
        BaseQuickAdapter.RequestLoadMoreListener, IBrowseRecordsView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BrowseRecordsAdapter adapter;
    private List<ShopItemModel> browseRecordsModelList;
    private BrowseRecordsPresenter browseRecordsPresenter;
    /**
     * The server's record total, set by the presenter on each list response and compared with
     * currentCounter to decide whether more pages exist.
     */
    private double totalCount = 0;//浏览记录总记数
    private int currentCounter = 0;//当前已加载的记数
    private int pageIndex = 1;//浏览记录页码
    private int pageSize = Const.PAGE_SIZE;//浏览记录页内最大条目数
    /**
     * Reused for every single deletion: it is cleared and refilled with one id, then read by the
     * presenter through getConsumerBrowseRecordIds.
     */
    private List<String> consumerBrowseRecordIds = new ArrayList<>();//浏览记录ID
    /**
     * Saved on a child click so that toDeleteActivity knows which row to remove; only one pending
     * deletion is tracked at a time.
     */
    private int currentOperatePosition;//当前操作的浏览记录位置
    private ShopItemModel currentOperate;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText("浏览记录");
        SwipeRefreshUtils.initSwipeRefresh(swipeRefreshLayout, this);
        // The presenter must exist before initRecyclerView, because that method issues the first
        // request.
        browseRecordsPresenter = new BrowseRecordsPresenter(this);
        initRecyclerView();
    }

    /**
     * 初始化浏览记录列表
     */
    private void initRecyclerView() {
        // This list is shared: the adapter displays it and the presenter writes into it.
        browseRecordsModelList = new ArrayList<>();
        adapter = new BrowseRecordsAdapter(this, R.layout.adapter_browse_records, browseRecordsModelList);
        RecyclerViewUtils.initGeneralRecyclerView(this, recyclerView, adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);

        // Loads the first page, since pageIndex still holds 1 at this point.
        browseRecordsPresenter.requestBrowseRecords(pageIndex);
    }

    /**
     * 跳转到商品详情页
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", browseRecordsModelList.get(position));
        startActivity(ShopDetailsActivity.class, bundle);
    }

    /**
     * 删除当前条目（查找同类商品时不做处理）
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Any child click other than find_same counts as a delete. The row and position are stored
        // before the dialog opens, so both the confirm handler and the later callback use them.
        currentOperate = browseRecordsModelList.get(position);
        currentOperatePosition = position;
        if (view.getId() != R.id.find_same) {//删除此条浏览记录
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("提示信息");
            alert.setMessage("是否删除此条浏览记录？");
            alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing first means only this one id is sent, not the ids of earlier
                    // deletions.
                    consumerBrowseRecordIds.clear();
                    consumerBrowseRecordIds.add(currentOperate.getExtendsMap()
                            .get("consumerBrowseRecordId").toString());
                    browseRecordsPresenter.requestDeleteBrowseRecords();
                }
            });
            alert.setNegativeButton("取消", null);
            alert.show();
        }
    }

    /**
     * 清空浏览记录
     */
    @OnClick(R.id.rightBtn)
    public void click(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("提示信息");
        alert.setMessage("是否清除浏览记录？");
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                browseRecordsPresenter.requestDeleteAll();
            }
        });
        alert.setNegativeButton("取消", null);
        alert.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token has been saved.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {
        // Runs after each list response: redraws the rows, ends the load-more state, shows the
        // empty view when the list size is 0, and stops the refresh spinner.
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        RecyclerViewUtils.changeEmptyView(this, recyclerView, adapter, browseRecordsModelList.size());
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public List<ShopItemModel> getBrowseRecordsModelList() {
        return browseRecordsModelList;
    }

    @Override
    public BrowseRecordsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public List<String> getConsumerBrowseRecordIds() {
        return consumerBrowseRecordIds;
    }

    @Override
    public void setCurrentCount(int currentCount) {
        currentCounter = currentCount;
    }

    @Override
    public void setTotalCounter(double totalCounter) {
        totalCount = totalCounter;
    }

    @Override
    public void toDeleteActivity() {
        // Uses the position and item saved in onItemChildClick.
        adapter.remove(currentOperatePosition);
        browseRecordsModelList.remove(currentOperate);
    }

    @Override
    public void toDeleteAllActivity() {
        // Resets paging so the next refresh or load-more starts again from page 1; totalCount and
        // currentCounter are left as they were.
        pageIndex = 1;
        browseRecordsModelList.clear();
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        RecyclerViewUtils.changeEmptyView(this, recyclerView, adapter, browseRecordsModelList.size());
    }


    @Override
    public void onRefresh() {
        // A refresh reloads page 1, which makes the presenter clear the list before adding rows.
        pageIndex = 1;
        browseRecordsPresenter.requestBrowseRecords(pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer rows than one page means the first page was not full, so loading ends with true;
        // for example, pageSize 10 with 7 rows.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            // Otherwise loading stops once the loaded rows reach the server total. With 20 of 20
            // loaded it ends; with 20 of 35 it requests the next page.
            if (currentCounter >= totalCount) {
                adapter.loadMoreEnd(false);
            } else {
                // The index is advanced before the request, and the presenter stores it so the
                // response is appended rather than replacing the list.
                ++pageIndex;
                browseRecordsPresenter.requestBrowseRecords(pageIndex);
            }
        }
    }
}
