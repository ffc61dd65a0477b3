/*
 * Screen that lists the user's delivery addresses in one of two modes chosen by the "way" extra.
 * The list is reloaded through AddressPresenter on every onResume, so edits made in
 * AddressManageActivity appear on return. In selection mode a tap sends the chosen address back to
 * the caller and closes. Otherwise a tap opens that address for editing, and the add button opens
 * an empty form. The activity implements IAddressView so the presenter can read its context, token
 * and list and then call toActivity.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.address.adapter.ReceiveAddressAdapter;
import com.drasazo.arg.userhxtxandroid.shop.address.biz.IAddressView;
import com.drasazo.arg.userhxtxandroid.shop.address.manage.view.AddressManageActivity;
import com.drasazo.arg.userhxtxandroid.shop.address.model.ReceiverAddressModel;
import com.drasazo.arg.userhxtxandroid.shop.address.presenter.AddressPresenter;
import com.drasazo.arg.userhxtxandroid.shop.city.layout_manager.ScrollLinearLayoutManager;
import com.drasazo.arg.userhxtxandroid.shop.common.IRecyclerViewItemClick;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

/**
 * 收货地址
 */
@ContentView(R.layout.activity_receiver_address)
public class ReceiverAddressActivity extends BaseActivity implements IRecyclerViewItemClick, IAddressView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_loading)
    RelativeLayout layout_loading;
    @BindView(R.id.layout_empty)
    RelativeLayout layout_empty;
    /**
     * Shared instance: the adapter is given this list, and the presenter clears and refills it in
     * place, so it must not be replaced after initRecyclerView.
     */
    private List<ReceiverAddressModel> receiverAddressModelList;
    private ReceiveAddressAdapter adapter;
    //方式，0为管理收货地址，1为选择收货地址，下单
    private int way;
    /**
     * Created lazily on the first onResume and reused after that.
     */
    private AddressPresenter addressPresenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText("收货地址");
        // If the Bundle has no "way" key, getInt returns 0, which selects manage mode.
        way = getIntent().getExtras().getInt("way");
        initRecyclerView();
    }

    private void initRecyclerView() {
        receiverAddressModelList = new ArrayList<>();
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ReceiveAddressAdapter(R.layout.adapter_reciver_address, receiverAddressModelList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.buttonAdd)
    public void click(View v) {
        Bundle bundle = new Bundle();
        // A new address has nothing to delete, so the delete option is hidden and the form is
        // opened with flag "add".
        bundle.putBoolean("isShowDelete", false);
        bundle.putString("flag", "add");
        startActivity(AddressManageActivity.class, bundle);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (way == 1) {
            //返回上一页
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // position indexes the same list the adapter shows, so it picks the tapped address.
            bundle.putSerializable("address", receiverAddressModelList.get(position));
            intent.putExtras(bundle);
            // Const.COMMON_REQUEST_CODE is used as the result code that the calling activity
            // receives, together with the address extra.
            setResult(Const.COMMON_REQUEST_CODE, intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            // Existing addresses open with delete shown and flag "modify".
            bundle.putBoolean("isShowDelete", true);
            bundle.putString("flag", "modify");
            bundle.putSerializable("address", receiverAddressModelList.get(position));
            startActivity(AddressManageActivity.class, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (addressPresenter == null) {
            addressPresenter = new AddressPresenter(this);
        }
        // Runs on every resume, including the first, so the list is fetched at start and fetched
        // again after returning from the manage screen.
        addressPresenter.requestAddressList();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Falls back to an empty string when no token is stored.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {
        adapter.notifyDataSetChanged();
        // Either way the loading layout is hidden; the empty layout shows only when no addresses
        // came back.
        if (receiverAddressModelList.size() == 0) {
            layout_empty.setVisibility(View.VISIBLE);
            layout_loading.setVisibility(View.GONE);
        } else {
            layout_empty.setVisibility(View.GONE);
            layout_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public List<ReceiverAddressModel> getReceiverAddressModelList() {
        return receiverAddressModelList;
    }
}
