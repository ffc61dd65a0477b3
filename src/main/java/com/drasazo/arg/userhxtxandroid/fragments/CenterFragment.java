/*
 * Shows the account center screen: an avatar and login name read through SPUtils, a fixed
 * seven-row menu, three amount TextViews, the rank and an unread-message badge. On every onResume
 * it hands itself to a CenterPresenter as an ICenterView; the interface methods here give out the
 * amount and rank TextViews, update the badge and rank, or open a screen. Menu rows are dispatched
 * by position in onItemClick and header areas by view id in click. Three of those header areas
 * pass MainActivity's getAccountUser as a serialized "user" extra.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.activitys.AccountBalanceActivity;
import com.drasazo.arg.userhxtxandroid.activitys.AnswerQuestionActivity;
import com.drasazo.arg.userhxtxandroid.activitys.AssetsActivity;
import com.drasazo.arg.userhxtxandroid.activitys.AuthenticationActivity;
import com.drasazo.arg.userhxtxandroid.activitys.BindCardActivity;
import com.drasazo.arg.userhxtxandroid.activitys.ContactCustomerServiceActivity;
import com.drasazo.arg.userhxtxandroid.activitys.MainActivity;
import com.drasazo.arg.userhxtxandroid.activitys.ModifyInfoActivity;
import com.drasazo.arg.userhxtxandroid.activitys.MsgCenterActivity;
import com.drasazo.arg.userhxtxandroid.activitys.MyBankCardActivity;
import com.drasazo.arg.userhxtxandroid.activitys.SettingActivity;
import com.drasazo.arg.userhxtxandroid.activitys.TotalOfMyMoneyActivity;
import com.drasazo.arg.userhxtxandroid.activitys.WalletActivity;
import com.drasazo.arg.userhxtxandroid.base.BaseFragment;
import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.bean.UserIdentity;
import com.drasazo.arg.userhxtxandroid.custom.CircleImageView;
import com.drasazo.arg.userhxtxandroid.custom.NoScrollListView;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.center.presenter.CenterPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.center.view.ICenterView;
import com.drasazo.arg.userhxtxandroid.shop.browse_records.view.BrowseRecordsActivity;
import com.drasazo.arg.userhxtxandroid.shop.order.OrderActivity;
import com.drasazo.arg.userhxtxandroid.shop.rank.view.MyRankActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.view.ShopCarActivity;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterFragment extends BaseFragment implements AdapterView.OnItemClickListener,ICenterView {

    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    private SimpleAdapter adapter;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.clearing_to_make_money)
    TextView clearing_to_make_money;
    @BindView(R.id.not_clearing_amount)
    TextView not_clearing_amount;
    @BindView(R.id.account_balance)
    TextView account_balance;
    @BindView(R.id.my_rank)
    TextView my_rank;
    /**
     * Menu rows, one map per row keyed "icon", "title" and "txt", matching the from-keys given to
     * the SimpleAdapter in init.
     */
    private ArrayList<HashMap<String, Object>> arrayList;
    @BindView(R.id.tv_unReadNum)
    TextView tvUnReadMsg;

    /**
     * Replaced by a new instance on every onResume, after doGetData has gone through the previous
     * one.
     */
    private CenterPresenter centerPresenter;
    /**
     * Request code 1000 for MyRankActivity. Because click starts it through getActivity(), the
     * result reaches the host activity's onActivityResult.
     */
    public static final int RANK_SHOP_REQUEST_CODE = 1000;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_center;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        setImmerse(getActivity());
    }

    /**
     * Loads the avatar from Const.QN_WEB_URL followed by the stored "avatar" value, showing
     * init_head while loading and on failure, so an empty value still leaves a picture. An empty
     * stored "loginName" shows 个人资料 in place of a blank name.
     */
    public void addData() {
        Glide.with(context).load(Const.QN_WEB_URL + SPUtils.getParam(context, "avatar", "").toString())
                .placeholder(R.mipmap.init_head)
                .error(R.mipmap.init_head)
                .into(avatar);

        String name = SPUtils.getParam(context, "loginName", "").toString();
        nickName.setText(name.equals("") ? "个人资料" : name);
    }

    /**
     * Builds the seven menu rows from three parallel arrays of equal length. Each entry's index is
     * the position that onItemClick switches on, so adding or moving a row means changing icon,
     * title, txt and that switch together. This runs on every resume, so the list and its adapter
     * are rebuilt each time.
     */
    private void init() {
        int[] icon = {R.mipmap.icon_center_shop_car, R.mipmap.icon_my_foot, R.mipmap.icon_user_safe, R.mipmap.icon_bind_bank_card, R.mipmap.icon_question, R.mipmap.icon_call_serverce, R.mipmap.icon_setting};
        String[] title = {"购物车", "我的足迹", "身份认证", "绑定银行卡", getString(R.string.answer_question), getString(R.string.contact_customer_service), getString(R.string.setting)};
        // Only the contact row carries side text, the customer service number; every other row
        // shows an empty string.
        String[] txt = {"", "", "", "", "", ContactCustomerServiceActivity.SERVICE_PHONE, ""};
        arrayList = new ArrayList<>();

        for (int i = 0; i < icon.length; i++) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("icon", icon[i]);
            hashMap.put("title", title[i]);
            hashMap.put("txt", txt[i]);
            arrayList.add(hashMap);
        }

        adapter = new SimpleAdapter(context, arrayList, R.layout.adapter_layout_center, new String[]{"icon", "title", "txt"},
                new int[]{R.id.icon, R.id.title, R.id.txt});

        // The binder acts only on a Bitmap bound to an ImageView. For the int resource ids stored
        // under "icon" and for all text it returns false, so SimpleAdapter's own binding sets
        // them.
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if ((view instanceof ImageView) && (data instanceof Bitmap)) {
                    ((ImageView) view).setImageBitmap((Bitmap) data);
                    return true;
                }
                return false;
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;

        // position is the row index from init, from 0 for the shopping cart to 6 for settings.
        switch (position) {
            case 0:
                intent = new Intent(context, ShopCarActivity.class);
                startActivity(intent);
                break;
            case 1:
                if (Const.SHOP_ENABLE) {
                    intent = new Intent(context, BrowseRecordsActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(context, Const.SHOP_SYS_MSG);
                }
                break;
            case 2:
                // Rows 2 and 3 open no screen here. Both make the same presenter call and differ
                // only in the row number passed as its second argument.
                centerPresenter.getRealName(Const.INFORMATIONVALIDATION, 2);
                break;
            case 3:
                centerPresenter.getRealName(Const.INFORMATIONVALIDATION, 3);
                break;
            case 4:
                intent = new Intent(context, AnswerQuestionActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(context, ContactCustomerServiceActivity.class);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.avatar,R.id.rl_message,R.id.rl_amount,R.id.rl_rank, R.id.ll_accountBalance, R.id.ll_money,
               R.id.layout_my_asset,R.id.layout_my_wallet,R.id.layout_my_order})

    public void click(View view) {
        // The bundle is filled only in the three cases that pass the account. rl_amount and
        // layout_my_asset do exactly the same thing.
        Bundle bundle = new Bundle();

        // Each cast to MainActivity assumes the fragment is hosted by MainActivity; under any
        // other host it throws ClassCastException.
        switch (view.getId()) {
            case R.id.avatar:
                ((MainActivity)getActivity()).startActivity(ModifyInfoActivity.class);
                break;
            case R.id.rl_message:
                ((MainActivity) getActivity()).startActivity(MsgCenterActivity.class);
                break;
            case R.id.rl_amount:
                bundle.putSerializable("user", ((MainActivity) getActivity()).getAccountUser());
                ((MainActivity) getActivity()).startActivity(AssetsActivity.class, bundle);
                break;
            case R.id.rl_rank:
                Intent intent = new Intent(getContext(), MyRankActivity.class);
                // Started through the activity, so the result carrying RANK_SHOP_REQUEST_CODE
                // arrives in the host activity's onActivityResult, not in this fragment's.
                getActivity().startActivityForResult(intent, RANK_SHOP_REQUEST_CODE);
                break;
            case R.id.ll_accountBalance:
                ((MainActivity)getActivity()).startActivity(TotalOfMyMoneyActivity.class);
                break;
            case R.id.ll_money:
                ((MainActivity) getActivity()).startActivity(AccountBalanceActivity.class);
                break;
            case R.id.layout_my_asset:
                bundle.putSerializable("user", ((MainActivity) getActivity()).getAccountUser());
                ((MainActivity) getActivity()).startActivity(AssetsActivity.class, bundle);
                break;
            case R.id.layout_my_wallet:
                bundle.putSerializable("user", ((MainActivity) getActivity()).getAccountUser());
                ((MainActivity) getActivity()).startActivity(WalletActivity.class, bundle);
                break;
            case R.id.layout_my_order:
                ((MainActivity) getActivity()).startActivity(OrderActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void errorNotBindUserInfo() {
        ToastUtils.showShort(getContext(),"请先实名认证");
    }

    @Override
    public void toBankCardActivity(Bankcard bankcard, @Nullable String realName) {
        Bundle bundle = new Bundle();
        // A known card goes to MyBankCardActivity under "bankcard". With no card, BindCardActivity
        // receives realName under "name", and that value may be null.
        if (bankcard != null) {
            bundle.putSerializable("bankcard", bankcard);
            startActivity(MyBankCardActivity.class,bundle);
        } else {
                bundle.putString("name", realName);
                startActivity(BindCardActivity.class,bundle);
            }
    }

    @Override
    public void toMyRankActivity() {
        // Opens no screen. It only shows the rank stored under "myRank", or 0 when none is stored.
        my_rank.setText("" +SPUtils.getParam(context, "myRank", 0));
    }

    @Override
    public void toAuthenticationActivity(UserIdentity userIdentity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userIdentity", userIdentity);
            startActivity(AuthenticationActivity.class, bundle);
    }

    /**
     * The amount TextViews are handed out by position: top is not_clearing_amount, left is
     * account_balance, right is clearing_to_make_money. Swapping these returns changes which
     * figure lands in which view.
     */
    @Override
    public TextView getTopText() {
        return not_clearing_amount;
    }

    @Override
    public TextView getLeftText() {
        return account_balance;
    }

    @Override
    public TextView getRightText() {
        return clearing_to_make_money;
    }

    @Override
    public TextView getMyRankTv() {
        return my_rank;
    }

    @Override
    public void loadUnReadMessageNum(String msgNum) {
        // msgNum must be a decimal integer string; null or any other text makes parseInt throw
        // NumberFormatException. Zero or a negative count hides the badge.
        if (Integer.parseInt(msgNum)>0) {
            tvUnReadMsg.setVisibility(View.VISIBLE);
            tvUnReadMsg.setText(msgNum);
        } else {
            tvUnReadMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (centerPresenter == null) {
            centerPresenter = new CenterPresenter(this);
        }
        centerPresenter.doGetData();
        // addData runs both before and after init. init touches only the list and its adapter, so
        // the header ends up the same after either call.
        addData();
        init();
        addData();
        // The new presenter makes the unread-count and rank calls; the one that ran doGetData is
        // no longer referenced from here.
        centerPresenter = new CenterPresenter(this);
        centerPresenter.loadUnReadMessageNum(Const.MESSAGE_UN_READ_NUM);
        centerPresenter.getRank();
        my_rank.setText("" +SPUtils.getParam(context, "myRank", 0));
    }
}
