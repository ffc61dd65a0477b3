/*
 * All-categories screen: a grid of shop categories that opens a shop list for the tapped category.
 * During onInitView the grid gets its adapter over menuModelList, and then the presenter is
 * created and requests the menu. The presenter fills that list and refreshes the adapter through
 * getMenuModelList and getMenuGridAdapter, so toActivity has nothing to do. A tap passes the
 * matching MenuModel as a serializable "menuModel" extra to ShopListActivity.
 */
package com.drasazo.arg.userhxtxandroid.shop.all_classification.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.shop.all_classification.biz.IAllClassificationView;
import com.drasazo.arg.userhxtxandroid.shop.all_classification.presenter.AllClassificationPresenter;
import com.drasazo.arg.userhxtxandroid.shop.home.adapter.ShopMenuGridAdapter;
import com.drasazo.arg.userhxtxandroid.shop.home.model.MenuModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.view.ShopListActivity;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

/**
 * 全部分类
 */
@ContentView(R.layout.activity_all_classification)
public class AllClassificationActivity extends BaseActivity implements IAllClassificationView {

    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    private ShopMenuGridAdapter menuGridAdapter;
    /**
     * Same instance the adapter is built on, so entries the presenter adds show up after
     * notifyDataSetChanged.
     */
    private List<MenuModel> menuModelList;
    private AllClassificationPresenter allClassificationPresenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText("全部分类");
        initGridView();
    }

    private void initGridView() {
        menuModelList = new ArrayList<>();
        menuGridAdapter = new ShopMenuGridAdapter(this, menuModelList);
        noScrollGridView.setAdapter(menuGridAdapter);
        // List and adapter are assigned before the presenter exists, because its onSuccess reads
        // both through this view.
        allClassificationPresenter=new AllClassificationPresenter(this);
        allClassificationPresenter.requestMenu();
    }

    @OnItemClick(R.id.noScrollGridView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list the adapter displays, so it matches the tapped cell.
        MenuModel menuModel = menuModelList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuModel", menuModel);
        startActivity(ShopListActivity.class, bundle);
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

    /**
     * Empty because the presenter refreshes the grid adapter itself.
     */
    @Override
    public void toActivity() {

    }

    @Override
    public List<MenuModel> getMenuModelList() {
        return menuModelList;
    }

    @Override
    public ShopMenuGridAdapter getMenuGridAdapter() {
        return menuGridAdapter;
    }
}
