/*
 * Lists a commodity's evaluations page by page in a RecyclerView with load-more. onInitView reads
 * the ShopItemModel from the arguments, builds the list and the adapter over it, and asks
 * EvaluatePresenter for page 1. Through IEvaluateView, the fragment exposes the list, adapter and
 * page size and receives the two counters. The toActivity callback refreshes the adapter and the
 * heading. onLoadMoreRequested compares the counters to decide whether to end loading or request
 * the next page index.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.base.BaseFragment;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.adapter.EvaluateAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.biz.IEvaluateView;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.model.EvaluateModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.presenter.EvaluatePresenter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.RecyclerViewUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFragment extends BaseFragment implements IEvaluateView , BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.shopEvaluate)TextView shopEvaluate;
    @BindView(R.id.recyclerView)RecyclerView recyclerView;
    @BindView(R.id.main_view) LinearLayout mainView;

    /**
     * Stored as a double through setTotalCounter and compared with currentCounter in
     * onLoadMoreRequested.
     */
    private double totalCount = 0;
    private int currentCounter = 0;
    /**
     * Starts at 1 and only ever grows, by one per load-more request.
     */
    private int pageIndex = 1;
    private int pageSize = Const.PAGE_SIZE;
    private List<EvaluateModel> evaluateModelList;
    private EvaluateAdapter adapter;
    private ShopItemModel shopItemModel;
    private EvaluatePresenter evaluatePresenter;

    public EvaluateFragment(){

    }

    /**
     * Puts the item under "shop", the key that onInitView reads.
     */
    @SuppressLint("ValidFragment")
    public EvaluateFragment(ShopItemModel shopItemModel){
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shopItemModel);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        shopItemModel = (ShopItemModel) getArguments().getSerializable("shop");
        initRecyclerView();
    }

    private void initRecyclerView(){
        // The adapter is built over this same instance, which getEvaluateModelList also returns,
        // so notifyDataSetChanged in toActivity shows whatever was added to it.
        evaluateModelList = new ArrayList<>();
        adapter = new EvaluateAdapter(activity,R.layout.adapter_evaluate,evaluateModelList);
        RecyclerViewUtils.initGeneralRecyclerView(activity,recyclerView,adapter);
        // The listener is attached before the first request, so scrolling can ask for page 2 once
        // page 1 is shown.
        adapter.setOnLoadMoreListener(this,recyclerView);
        evaluatePresenter = new EvaluatePresenter(this);
        evaluatePresenter.requestShopEvaluate(pageIndex);
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(context,"token","").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return ActivityStack.instance;
    }

    @Override
    public void toActivity() {
        // An answer that comes after this page's view is gone has nothing to fill; a new view asks
        // again.
        if (getView() == null) return;
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        //0条评价时，设置空页并隐藏“宝贝评价(0)”。有则显示“宝贝评价（1）”
        RecyclerViewUtils.changeEmptyView(activity, recyclerView, adapter,evaluateModelList.size());
        if(evaluateModelList.size() == 0){
            shopEvaluate.setVisibility(View.GONE);
        }else{
            shopEvaluate.setVisibility(View.VISIBLE);
            // The cast truncates; for example, a totalCount of 12.0 shows as 宝贝评价（12）.
            shopEvaluate.setText("宝贝评价（"+(int) totalCount+"）");
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void closeDialog() {

    }

    @Override
    public void setDialogMsg(String paramString) {

    }

    @Override
    public Context getMContext() {
        return context;
    }

    @Override
    public ShopItemModel getShopItemModel() {
        return shopItemModel;
    }

    @Override
    public List<EvaluateModel> getEvaluateModelList() {
        return evaluateModelList;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public EvaluateAdapter getAdapter() {
        return adapter;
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
    public void onLoadMoreRequested() {
        // If fewer rows are loaded than one page holds, no further page can exist. For example,
        // with pageSize 10 and 7 rows loaded, loading ends and true hides BaseQuickAdapter's end
        // footer.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            // For example, 20 of 20 loaded ends loading with the footer shown, while 10 of 25
            // moves pageIndex to 2 and requests that page.
            if (currentCounter >= totalCount) {
                adapter.loadMoreEnd(false);
            } else {
                pageIndex++;
                evaluatePresenter.requestShopEvaluate( pageIndex);
            }
        }
    }
}
