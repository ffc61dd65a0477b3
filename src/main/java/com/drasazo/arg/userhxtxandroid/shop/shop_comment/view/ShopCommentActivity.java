/*
 * Screen for rating each commodity of an online order. onInitView reads the OnlineOrderModel
 * passed under the extra key onlineOrderModel and builds one ShopCommentModel per ordered
 * commodity, which ShopCommentAdapter shows and grades in place. The confirm button only proceeds
 * when every item has a grade, then hands off to a new ShopCommentPresenter, which reads the list,
 * order id and token back through this activity's view methods and calls toActivity to finish
 * after success. onInitView must run before confirm, since both the list and the order model are
 * set there.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_comment.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.shop.order.online.model.OnlineOrderModel;
import com.drasazo.arg.userhxtxandroid.shop.order.online.model.OnlineOrderShopModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_comment.adapter.ShopCommentAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_comment.biz.IShopCommentView;
import com.drasazo.arg.userhxtxandroid.shop.shop_comment.model.ShopCommentModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_comment.presenter.ShopCommentPresenter;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.RecyclerViewUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

/**
 * 商品评价
 */
@ContentView(R.layout.activity_shop_comment)
public class ShopCommentActivity extends BaseActivity implements IShopCommentView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ShopCommentAdapter adapter;
    private List<ShopCommentModel> shopCommentModelList;

    private OnlineOrderModel onlineOrderModel;

    private ShopCommentPresenter shopCommentPresenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);

        //初始化title
        title.setText("商品评价");

        //获取intent值
        onlineOrderModel = (OnlineOrderModel) getIntent().getExtras().getSerializable("onlineOrderModel");

        //初始化RecyclerView
        initRecyclerView();
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        //评论List
        shopCommentModelList = new ArrayList<>();
        for (OnlineOrderShopModel onlineOrderShopModel : onlineOrderModel.getOnlineOrderShopModelList()) {
            ShopCommentModel shopCommentModel = new ShopCommentModel();
            shopCommentModel.setCommodityListId(onlineOrderShopModel.getCommodityListId());
            shopCommentModel.setImage(onlineOrderShopModel.getCommodityImage());
            shopCommentModel.setName(onlineOrderShopModel.getCommodityName());
            shopCommentModel.setRemark(onlineOrderShopModel.getRemark());
            // Grade 0 marks an item as not yet rated; the confirm handler refuses to submit while
            // any item still has it.
            shopCommentModel.setGrade(0f);
            shopCommentModelList.add(shopCommentModel);
        }
        adapter = new ShopCommentAdapter(this, R.layout.adapter_shop_comment, shopCommentModelList);
        RecyclerViewUtils.initGeneralRecyclerView(this, recyclerView, 0, adapter);
    }

    @OnClick(R.id.confirm)
    public void click(View view) {
        // With three items where the second is still 0, the loop stops there, shows the rating
        // prompt and sends nothing.
        for (ShopCommentModel shopCommentModel : shopCommentModelList) {
            if (shopCommentModel.getGrade() == 0) {
                ToastUtils.showShort(this, "请为商品评分");
                return;
            }
        }
        // A fresh presenter is made on each valid tap, taking its context from this activity.
        shopCommentPresenter = new ShopCommentPresenter(this);
        shopCommentPresenter.requestComment();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Reads the stored token parameter, passing an empty string as the default.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {
        finish();
    }

    @Override
    public List<ShopCommentModel> getShopCommentModelList() {
        return shopCommentModelList;
    }

    @Override
    public String getOrderId() {
        return onlineOrderModel.getOrderId();
    }
}
