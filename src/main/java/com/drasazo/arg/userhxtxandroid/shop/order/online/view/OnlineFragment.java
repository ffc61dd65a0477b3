/*
 * Shows the user's online shop orders as a list split into status tabs, with pull-to-refresh and
 * paging on scroll. Setup is two-step: onInitView only asks the presenter whether the shop is
 * enabled, and the layout is built later in toRefreshSys, which shows either a maintenance panel
 * or the tabs and list according to Const.SHOP_ENABLE. The presenter reads the paging and filter
 * state (page size, status filter, order list, adapter, token) through the IOnlineOrderView
 * getters and reports totals through the setters. Each reload (tab change, swipe refresh, return
 * from another screen, cancel) sets pageIndex back to 1 before requesting.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.online.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.balance_pay.view.ShopBalancePayActivity;
import com.drasazo.arg.userhxtxandroid.shop.base.BaseFragment;
import com.drasazo.arg.userhxtxandroid.shop.common.IRecyclerViewChildItemClick;
import com.drasazo.arg.userhxtxandroid.shop.common.IRecyclerViewItemClick;
import com.drasazo.arg.userhxtxandroid.shop.order.online.adapter.OnlineOrderAdapter;
import com.drasazo.arg.userhxtxandroid.shop.order.online.biz.IOnlineOrderView;
import com.drasazo.arg.userhxtxandroid.shop.order.online.model.OnlineOrderModel;
import com.drasazo.arg.userhxtxandroid.shop.order.online.presenter.OnlineOrderPresenter;
import com.drasazo.arg.userhxtxandroid.shop.order_details.view.OrderDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_comment.view.ShopCommentActivity;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.RecyclerViewUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.widget.SwipeRefreshUtils;
import com.ralvozo.image_browse.utils.WindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：线上订单视图类
 */

public class OnlineFragment extends BaseFragment implements TabLayout.OnTabSelectedListener,
        IRecyclerViewItemClick, IRecyclerViewChildItemClick, IOnlineOrderView,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The main content and the maintenance panel are never visible together; initComponent toggles
     * them, and the binding class fills and clears these fields.
     */
    @BindView(R.id.layout_main)
    LinearLayout layout_main;
    @BindView(R.id.layout_system_maintenance)
    RelativeLayout layout_system_maintenance;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Progress dialog shown and dismissed through showDialog and closeDialog.
     */
    private SweetAlertDialog sweetAlertDialog;
    private OnlineOrderPresenter onlineOrderPresenter;
    /**
     * Null until the first initRecyclerView call, which initComponent uses as a guard so the list
     * and adapter are built only once even when the retry button runs setup again.
     */
    private List<OnlineOrderModel> onlineOrderModelList;
    private OnlineOrderAdapter adapter;

    /**
     * Page numbers start at 1; onLoadMoreRequested is the only place that increases it.
     */
    private int pageIndex = 1;
    private int pageSize = Const.PAGE_SIZE;
    /**
     * Status filter sent with requests; the empty string is used for the first tab, which shows
     * every status.
     */
    private String state = "";
    /**
     * Both are set by the presenter and compared in onLoadMoreRequested to decide whether more
     * pages exist.
     */
    private double totalCount = 0.00;
    private int currentCounter = 0;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_online_order;
    }


    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        // context comes from BaseFragment.
        sweetAlertDialog = GeneralUtils.getSweetAlertDialog(context);
        onlineOrderPresenter = new OnlineOrderPresenter(this);
        // The layout is not built here; it waits for the shop-enabled answer, which arrives
        // through toRefreshSys.
        onlineOrderPresenter.requestShopEnable();
    }

    private void initComponent() {
        if(Const.SHOP_ENABLE){
            layout_system_maintenance.setVisibility(View.GONE);
            layout_main.setVisibility(View.VISIBLE);
            initTabLayout();
            if (onlineOrderModelList == null) {
                initRecyclerView();
            }
            // Registers this fragment as the pull-to-refresh listener, so a swipe calls onRefresh.
            SwipeRefreshUtils.initSwipeRefresh(swipeRefreshLayout, this);
        }else{
            layout_system_maintenance.setVisibility(View.VISIBLE);
            layout_main.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化选择器
     */
    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //设置下划线颜色
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF523C"));
        //设置文字颜色，未选中颜色，选中颜色
        mTabLayout.setTabTextColors(Color.parseColor("#424954"), Color.parseColor("#FF523C"));
        //添加tab("选项"，默认选中)
        mTabLayout.removeAllTabs();
        // removeAllTabs above keeps repeated setup from duplicating tabs; the order added here
        // must match the positions switched on in onTabSelected.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待付款"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待发货"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待收货"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已取消"));

        mTabLayout.addOnTabSelectedListener(this);
    }


    private void initRecyclerView() {
        onlineOrderModelList = new ArrayList<>();
        pageIndex = 1;
        adapter = new OnlineOrderAdapter(context, R.layout.adpter_online_order, onlineOrderModelList);
        // The 10 dp item spacing is converted to pixels for the current screen density.
        RecyclerViewUtils.initGeneralRecyclerView(activity, recyclerView, WindowUtil.getInstance().dip2px(context, 10), adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Scrolling near the end of recyclerView triggers onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Loads the first page right after the adapter exists, using the current state filter.
        onlineOrderPresenter.requestOnlineOrder(pageIndex);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The old tab's orders are removed at once, so they are not shown while the new tab's
        // first page loads.
        onlineOrderModelList.clear();
        adapter.notifyDataSetChanged();
        // Maps tab position to the status filter, for example tab 1 gives "0" and tab 4 gives
        // "-1"; any other position leaves the previous filter in place.
        switch (tab.getPosition()) {
            case 0:
                state = "";
                break;
            case 1:
                state = "0";
                break;
            case 2:
                state = "1";
                break;
            case 3:
                state = "2";
                break;
            case 4:
                state = "-1";
                break;
        }
        pageIndex = 1;
        onlineOrderPresenter.requestOnlineOrder(pageIndex);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Retry control on the maintenance panel; it checks the shop status again, and a positive
     * answer rebuilds the main layout.
     */
    @OnClick({R.id.refreshTv})
    public void click(View view) {
        onlineOrderPresenter.requestShopEnable();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The order id is passed under the key "orderNumber", which OrderDetailsActivity reads.
        bundle.putString("orderNumber", onlineOrderModelList.get(position).getOrderId());
        startActivity(OrderDetailsActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OnlineOrderModel onlineOrderModel = onlineOrderModelList.get(position);
        // The action depends on the order state, not on which child view was tapped, except in
        // state 0. State 1 does nothing.
        switch (onlineOrderModel.getState()) {
            // Deletion takes a list of ids, so the single order is wrapped in a one-element list.
            case -1:
                List<String> orderIds = new ArrayList<>();
                orderIds.add(onlineOrderModel.getOrderId());
                showDeleteOrder(orderIds);
                break;

            case 0:
                //待付款
                if (view.getId() == R.id.btn_opt && ((Button) view).getText().equals("取消订单")) {
                    showCancelOrder(onlineOrderModel.getOrderId());
                } else {
                    Intent intent = new Intent(context, ShopBalancePayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", onlineOrderModel.getOrderId());
                    intent.putExtras(bundle);
                    // Whatever the payment screen returns, onActivityResult reloads the first
                    // page.
                    startActivityForResult(intent, Const.COMMON_REQUEST_CODE);
                }

                break;
            case 2:
                showConfirmReceived(onlineOrderModel.getOrderId());
                break;
            // States 3 and 4 both open the comment screen, which receives the whole order model
            // serialized rather than just its id.
            case 3:
            case 4:
                //待评论
                Intent intent = new Intent(context, ShopCommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("onlineOrderModel", onlineOrderModelList.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, Const.COMMON_REQUEST_CODE);
                break;
        }

    }

    /**
     * 取消订单
     */
    private void showCancelOrder(final String orderId) {
        // The presenter is called only from the positive button; the null negative listener just
        // closes the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("提示信息");
        alert.setMessage("是否确认取消订单？");
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onlineOrderPresenter.requestCancelOrder(orderId);
            }
        });
        alert.setNegativeButton("取消", null);
        alert.show();
    }

    /**
     * 删除订单
     */
    private void showDeleteOrder(final List<String> orderIds) {
        // Same confirm pattern as showCancelOrder, but the presenter receives the list of ids.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("提示信息");
        alert.setMessage("是否确认删除订单？");
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onlineOrderPresenter.requestDeleteOrder(orderIds);
            }
        });
        alert.setNegativeButton("取消", null);
        alert.show();
    }

    /**
     * 确认收货
     */
    private void showConfirmReceived(final String orderId) {
        // Same confirm pattern; the presenter receives the single order id.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("提示信息");
        alert.setMessage("是否确认收货？");
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onlineOrderPresenter.requestConfirmReceived(orderId);
            }
        });
        alert.setNegativeButton("取消", null);
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first page is reloaded for every request code and result code, including a cancelled
        // screen.
        super.onActivityResult(requestCode, resultCode, data);
        pageIndex = 1;
        onlineOrderPresenter.requestOnlineOrder(pageIndex);
    }


    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public List<OnlineOrderModel> getOnlineOrderModelList() {
        // Returns the list the adapter was built with, so the presenter can fill it before
        // toActivity refreshes the view.
        return onlineOrderModelList;
    }

    @Override
    public OnlineOrderAdapter getAdapter() {
        return adapter;
    }

    /**
     * Presenter reports how many orders have been loaded so far.
     */
    @Override
    public void setCurrentCount(int currentCount) {
        this.currentCounter = currentCount;
    }

    @Override
    public void setTotalCounter(double totalCounter) {
        this.totalCount = totalCounter;
    }

    /**
     * After a cancel the order list is reloaded from page 1 so the changed status appears.
     */
    @Override
    public void toCancelOrderActivity() {
        pageIndex = 1;
        onlineOrderPresenter.requestOnlineOrder(pageIndex);
    }

    @Override
    public String getToken() {
        // Reads the stored login token, falling back to an empty string when none has been saved.
        return SPUtils.getParam(context, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return ActivityStack.instance;
    }

    /**
     * Called after data arrives: it redraws the rows, ends the load-more spinner, swaps in the
     * empty view when the list size is zero, and stops the swipe spinner.
     */
    @Override
    public void toActivity() {
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        RecyclerViewUtils.changeEmptyView(activity, recyclerView, adapter, onlineOrderModelList.size());
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showDialog() {
        sweetAlertDialog.show();
    }

    @Override
    public void closeDialog() {
        sweetAlertDialog.dismiss();
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Worked example with a page size of 10: 7 loaded rows means the first page was short, so
     * paging ends; 20 rows with currentCounter 20 and totalCount 20 also ends; 20 rows with
     * totalCount 35 requests page pageIndex + 1, incrementing before the call.
     */
    @Override
    public void onLoadMoreRequested() {
        if (adapter.getData().size() < pageSize) {
            // In BaseQuickAdapter a true argument hides the end-of-list footer, while the false
            // branch below keeps it visible.
            adapter.loadMoreEnd(true);
        } else {
            if (currentCounter >= totalCount) {
                adapter.loadMoreEnd(false);
            } else {
                onlineOrderPresenter.requestOnlineOrder(++pageIndex);
            }
        }
    }

    /**
     * Stops the swipe spinner, then builds either the main layout or the maintenance panel from
     * the fresh shop status.
     */
    @Override
    public void toRefreshSys() {
        swipeRefreshLayout.setRefreshing(false);
        initComponent();
    }

    /**
     * Swipe refresh loads from page 1 with the current tab's filter.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        onlineOrderPresenter.requestOnlineOrder(pageIndex);
    }
}
