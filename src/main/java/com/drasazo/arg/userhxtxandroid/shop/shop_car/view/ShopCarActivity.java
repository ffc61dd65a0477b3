/*
 * Shows the shopping cart as a list, lets the user select rows, change quantities or delete a row,
 * and keeps a price total up to date. The same list object is handed to the adapter and returned
 * by getShopCarShopModelList, so the presenter, the adapter and this activity all share one list.
 * Every row checkbox, the select-all checkbox and each delete refresh the total through
 * calculateAmountTotal. A delete takes two steps: a row click records currentOperate and opens a
 * confirm dialog, and a confirmed result asks the presenter to delete, which can end in
 * toDeleteShopCarShopActivity. Settling passes only the selected rows to the order confirmation
 * screen.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_car.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.custom.CustomAlert;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.city.layout_manager.ScrollLinearLayoutManager;
import com.drasazo.arg.userhxtxandroid.shop.common.IRecyclerViewChildItemClick;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.view.ConfirmOrderActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.adapter.ShopCarAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.biz.IShopCarView;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.interfc.IShopCarCheckboxListener;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.model.ShopCarShopModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.presenter.ShopCarPresenter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.view.ShopListActivity;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

/**
 * 购物车页面
 */

@ContentView(R.layout.activity_shop_car)
public class ShopCarActivity extends BaseActivity implements IShopCarView, IRecyclerViewChildItemClick, IShopCarCheckboxListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.layout_loading)
    RelativeLayout layout_loading;
    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.amountCountTv)
    TextView amountCountTv;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    private ShopCarPresenter shopCarPresenter;
    /**
     * Holds the same instance given to the adapter, so an edit here appears on screen after the
     * adapter is notified.
     */
    private List<ShopCarShopModel> shopCarShopModelList;
    private ShopCarAdapter adapter;
    /**
     * The row picked for deletion. onItemChildClick sets it, the presenter reads it through
     * getCurrentOperate, and toDeleteShopCarShopActivity removes it. It is null until the first
     * row click.
     */
    private ShopCarShopModel currentOperate;
    /**
     * Both totals are rebuilt from zero on each calculateAmountTotal call and hold no running
     * state.
     */
    private double amountTotalRmb = 0.0;
    private int amountTotalIntegral = 0;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText("购物车");
        init();
    }

    /**
     * The list and adapter are built before the presenter request, so getShopCarShopModelList and
     * getAdapter never return null to it.
     */
    private void init() {
        shopCarShopModelList = new ArrayList<>();
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ShopCarAdapter(this, R.layout.adapter_shop_car, shopCarShopModelList, this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        shopCarPresenter = new ShopCarPresenter(this);
        shopCarPresenter.requestShopCarShopList();
        checkbox.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.goShopping, R.id.btnSettle})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.goShopping:
                Bundle bundle = new Bundle();
                // Starts the shop list with an empty shopName.
                bundle.putString("shopName","");
                startActivity(ShopListActivity.class,bundle);
                break;
            case R.id.btnSettle:
                Bundle settleBundle = new Bundle();
                // Collects only the rows whose selected flag is set. Unselected rows are not
                // passed on.
                List<ShopCarShopModel> shopCarShopModelListParams = new ArrayList<>();
                for (ShopCarShopModel s : shopCarShopModelList) {
                    if (s.isSelected()) {
                        shopCarShopModelListParams.add(s);
                    }
                }
                // The cast holds because ArrayList implements Serializable.
                settleBundle.putSerializable("shopList", (Serializable) shopCarShopModelListParams);
                // With nothing selected, a toast is shown and the order screen does not open.
                if(shopCarShopModelListParams.size() == 0){
                    ToastUtils.showShort(this,"未选中商品");
                }else {
                    startActivity(ConfirmOrderActivity.class,settleBundle);
                }
                break;
        }
    }

    /**
     * 计算总价
     */
    private void calculateAmountTotal() {
        // Reset first because the loop adds to the fields. Example: if a selected row has 2 × 10.5
        // RMB and another selected row has 1 × 300 points, the totals are 21.0 and 300, and the
        // third display branch applies.
        amountTotalRmb = 0;
        amountTotalIntegral = 0;
        for (ShopCarShopModel s : shopCarShopModelList) {
            if (s.isSelected()) {
                amountTotalRmb += s.getCommodityNumber() * s.getCurrentPriceRmb();
                amountTotalIntegral += s.getCommodityNumber() * s.getCurrentPriceIntegral();
            }
        }
        // Four cases: money only, points only, both joined by "+", or neither. Totals that are not
        // positive fall through to "￥0".
        if (amountTotalRmb > 0 && amountTotalIntegral == 0) {
            amountCountTv.setText("￥" + GeneralUtils.parseDouble(amountTotalRmb));
        } else if (amountTotalRmb == 0 && amountTotalIntegral > 0) {
            amountCountTv.setText(amountTotalIntegral + "积分");
        } else if (amountTotalRmb > 0 && amountTotalIntegral > 0) {
            amountCountTv.setText("￥" + GeneralUtils.parseDouble(amountTotalRmb) + "+" + amountTotalIntegral + "积分");
        } else {
            amountCountTv.setText("￥0");
        }
    }

    /**
     * The select-all checkbox. It sets every row to the same state, then calls
     * notifyDataSetChanged so the row checkboxes redraw before the total is recomputed.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (ShopCarShopModel s : shopCarShopModelList) {
            s.setSelected(isChecked);
        }
        adapter.notifyDataSetChanged();
        calculateAmountTotal();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Reads the stored token from preferences, with an empty string as the default.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    /**
     * Called once the list content is ready. It redraws the rows, then always hides the loading
     * layout and shows the empty layout only when the list has no items.
     */
    @Override
    public void toActivity() {
        adapter.notifyDataSetChanged();
        if (shopCarShopModelList.size() == 0) {
            layout_loading.setVisibility(View.GONE);
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_loading.setVisibility(View.GONE);
            layout_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public List<ShopCarShopModel> getShopCarShopModelList() {
        return shopCarShopModelList;
    }

    @Override
    public ShopCarShopModel getCurrentOperate() {
        return currentOperate;
    }

    @Override
    public ShopCarAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void toCalculateAmountTotal() {
        calculateAmountTotal();
    }

    @Override
    public void toDeleteShopCarShopActivity() {
        // indexOf runs before any removal, so it still finds currentOperate's position.
        adapter.remove(shopCarShopModelList.indexOf(currentOperate));
        shopCarShopModelList.remove(currentOperate);
        if (shopCarShopModelList.size() == 0) {
            layout_loading.setVisibility(View.GONE);
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_loading.setVisibility(View.GONE);
            layout_empty.setVisibility(View.GONE);
        }
        // The total is recomputed because the removed row may have been selected.
        calculateAmountTotal();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Remembers the clicked row so the later confirmed delete knows what to remove.
        currentOperate = shopCarShopModelList.get(position);
        Intent intent = new Intent(this, CustomAlert.class);
        intent.putExtra("title", "消息提示");
        intent.putExtra("content", "是否删除此条记录");
        startActivityForResult(intent, Const.COMMON_REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means the user confirmed the delete in CustomAlert. Any
        // other result leaves the cart unchanged.
        if (RESULT_OK == resultCode) {
            shopCarPresenter.requestDeleteShoCarShop();
        }
    }

    /**
     * Row checkbox callback. Only this row's flag changes, and the select-all checkbox is left as
     * it is.
     */
    @Override
    public void onCheckChange(CompoundButton buttonView, ShopCarShopModel shopCarShopModel, boolean isChecked, int position) {
        shopCarShopModel.setSelected(isChecked);
        calculateAmountTotal();
    }

    /**
     * The count is changed on the model before the presenter request. A view whose id is not jian
     * counts as the plus button.
     */
    @Override
    public void onJianOrJiaClick(View view, ShopCarShopModel shopCarShopModel, int position) {
        if (view.getId() == R.id.jian) {
            // Decrementing stops at 1, so a count of 1 stays 1 and no request is sent.
            if (shopCarShopModel.getCommodityNumber() != 1) {
                shopCarShopModel.setCommodityNumber(shopCarShopModel.getCommodityNumber()-1);
                shopCarPresenter.requestModifyShopNumber(position, shopCarShopModel);
            }
        } else {
            // Incrementing is capped at stock. For example, with stock 3, counts 1 and 2 go up,
            // and at 3 the toast is shown instead.
            if (shopCarShopModel.getCommodityNumber() < shopCarShopModel.getStock()) {
                shopCarShopModel.setCommodityNumber(shopCarShopModel.getCommodityNumber()+1);
                shopCarPresenter.requestModifyShopNumber(position, shopCarShopModel);
            } else {
                ToastUtils.showShort(this, "库存不够哦");
            }
        }
    }
}
