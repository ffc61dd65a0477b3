/*
 * Shows the user's actual balance and a paged list of withdrawal records, and routes to the
 * withdrawal, recharge, bank-card and identity screens. Setup builds the list, then creates a
 * WalletPresenter and requests the first page. Each page arrives through loadWalletDataList and is
 * appended to walletList, and scrolling to the last row requests the next page after a 500 ms
 * delay. The paging position is exposed through getPageIndex and getPageSize, and returning from a
 * started activity resets paging and reloads both the balance data and the list.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.adapter.WalletListAdapter;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.bean.User;
import com.drasazo.arg.userhxtxandroid.bean.UserIdentity;
import com.drasazo.arg.userhxtxandroid.bean.Wallet;
import com.drasazo.arg.userhxtxandroid.decoration.RecyclerViewDivider;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.wallet.presenter.WalletPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.wallet.view.IWalletView;
import com.drasazo.arg.userhxtxandroid.shop.recharge.view.RechargeActivity;
import com.drasazo.arg.userhxtxandroid.utils.DecimalFormatUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_wallet)
public class WalletActivity extends BaseActivity implements IWalletView {
    @ViewInject(R.id.tv_userMoney)
    TextView tvUserMoney;

    private WalletPresenter presenter;
    private User user;
    @ViewInject(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private WalletListAdapter adapter;
    private List<Wallet> walletList;
    /**
     * Pages are numbered from 1 and hold 5 records; pageIndex only grows while scrolling and goes
     * back to 1 in onActivityResult.
     */
    private int pageIndex = 1, pageSize = 5;
    /**
     * isLoading blocks a second scheduled load while the 500 ms delay runs; isEnd stops paging
     * once a page comes back shorter than pageSize.
     */
    private boolean isLoading = false, isEnd = false;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        // The list and adapter are built first so that walletList and adapter exist before
        // initData issues the first request.
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        walletList = new ArrayList<>();
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                1,
                ContextCompat.getColor(this, R.color.list_divider)
        ));

        adapter = new WalletListAdapter(this);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                // The last row is visible when its index plus one equals the item count, e.g.
                // index 4 of 5 items; the flags keep this from firing twice or after the final
                // page.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount() && !isLoading && !isEnd) {
                    isLoading = true;
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pageIndex = pageIndex + 1;
                            presenter.queryWithdrawalList(Const.C_QUERY_WITHDRAWAL_LIST);
                            isLoading = false;
                        }
                    }, 500);
                }
            }
        });

    }

    private void initData() {
        presenter = new WalletPresenter(this);
        presenter.queryWithdrawalList(Const.C_QUERY_WITHDRAWAL_LIST);
        // The starting Intent must carry extras holding a User under "user"; without extras
        // getExtras() returns null and this line throws.
        user = (User) getIntent().getExtras().get("user");
        tvUserMoney.setText(DecimalFormatUtils.decimalFormat(user.getActBalance()));
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.withdrawal, R.id.recharge, R.id.bank_card_manager, R.id.authentication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdrawal:
                // Withdrawal, bank-card and authentication taps all send the same validation
                // request and differ only in the WalletPresenter mode constant passed with it.
                presenter.getRealName(Const.INFORMATIONVALIDATION, WalletPresenter.WITHDRAWAL);
                break;
            case R.id.recharge:
                startActivity(RechargeActivity.class);
                // Recharge opens its screen directly and closes the wallet.
                finish();
                break;
            case R.id.bank_card_manager:
                presenter.getRealName(Const.INFORMATIONVALIDATION, WalletPresenter.GET_BANK_CARD);
                break;
            case R.id.authentication:
                presenter.getRealName(Const.INFORMATIONVALIDATION, WalletPresenter.GET_REAL_NAME);
                break;
        }
    }

    @Override
    public void loadUserInfo(Map<String, Object> map) {
        // Every listed key must be present and every amount must parse as a BigDecimal; a missing
        // key throws NullPointerException and a non-numeric value throws NumberFormatException.
        User user = new User();
        user.setPhone(map.get("phone").toString());
        user.setUserId(map.get("userId").toString());
        user.setCapitalSum(new BigDecimal(map.get("capitalSum").toString()));
        user.setTotalConsumeAmount(new BigDecimal(map.get("totalConsumeAmount").toString()));
        user.setTotalBanlance(new BigDecimal(map.get("totalBanlance").toString()));
        user.setTotalExpectAmount(new BigDecimal(map.get("totalExpectAmount").toString()));
        user.setActBalance(new BigDecimal(map.get("actBalance").toString()));
        user.setFreezeBalance(new BigDecimal(map.get("freezeBalance").toString()));
        user.setTotalUserRecommendExpectAmount(new BigDecimal(map.get("totalUserRecommendExpectAmount").toString()));
        user.setTotalUserRecommendBalanceAmount(new BigDecimal(map.get("totalUserRecommendBalanceAmount").toString()));
        user.setTotalMchRecommendExpectAmount(new BigDecimal(map.get("totalMchRecommendExpectAmount").toString()));
        user.setTotalMchRecommendBalanceAmount(new BigDecimal(map.get("totalMchRecommendBalanceAmount").toString()));
        user.setDayBanlance(new BigDecimal(map.get("dayBanlance").toString()));
        user.setAviableBalance(new BigDecimal(map.get("aviableBalance").toString()));
        // Replacing the field means a later withdrawal reads the refreshed available balance.
        this.user = user;
        tvUserMoney.setText(DecimalFormatUtils.decimalFormat(this.user.getActBalance()));
    }

    @Override
    public void errorNotBindCardInfo() {
        ToastUtils.showShort(this, "请先绑定银行卡");
    }

    @Override
    public void errorNotBindUserInfo() {
        ToastUtils.showShort(this, "请先实名认证");
    }

    @Override
    public void toWithdrawalActivity(Bankcard bankcard) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankcard", bankcard);
        // The withdrawal screen gets the available balance while the header shows the actual
        // balance; request code 3 brings control back to onActivityResult.
        bundle.putString("money", DecimalFormatUtils.decimalFormat(user.getAviableBalance()));
        startActivityForResult(WithdrawalActivity.class, 3, bundle);
    }

    @Override
    public void toAuthenticationActivity(UserIdentity userIdentity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userIdentity", userIdentity);
        startActivity(AuthenticationActivity.class, bundle);
    }

    @Override
    public void toBankCardActivity(Bankcard bankcard, @Nullable String name) {
        Bundle bundle = new Bundle();
        // With a bound card, its details are shown; with none, the bind-card screen opens and
        // receives the optional name.
        if (bankcard != null) {
            bundle.putSerializable("bankcard", bankcard);
            startActivity(MyBankCardActivity.class, bundle);
        } else {
            bundle.putString("name", name);
            startActivity(BindCardActivity.class, bundle);
        }
    }

    @Override
    public void loadWalletDataList(List<Map<String, Object>> list) {
        for (Map<String, Object> map : list) {
            Wallet wallet = new Wallet();
            wallet.setId(map.get("id").toString());
            wallet.setWithdrawAmount(DecimalFormatUtils.decimalFormat(map.get("withdrawAmount")));
            wallet.setState(map.get("state").toString());
            // Only the first eight characters of the time string are kept; a shorter string throws
            // StringIndexOutOfBoundsException.
            wallet.setTime(map.get("time").toString().substring(0, 8));
            walletList.add(wallet);
        }
        // A short page ends paging: with pageSize 5, a page of 3 records sets isEnd, while a full
        // page of 5 leaves room for another request.
        isEnd = list.size() < pageSize;
        // The adapter gets the same accumulated list each time and is redrawn in full.
        adapter.setDatas(walletList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for any request and result code; paging restarts at 1 and old rows are cleared
        // so the reloaded first page is not appended after them.
        pageIndex = 1;
        walletList.clear();
        presenter.loadAssets(Const.C_INDEX, WalletPresenter.GET_ASSETS);
        presenter.queryWithdrawalList(Const.C_QUERY_WITHDRAWAL_LIST);
    }


}
