/*
 * Connects a CenterFragment to its layout. The constructor looks up each required view in source,
 * stores eight of them in the fragment's @BindView fields, and attaches a debounced click listener
 * to nine views, each of which passes the tapped view to the fragment's click method. The nine
 * clickable views are also kept here because unbind must detach their listeners. unbind then
 * clears the fragment's view fields and may run only once per binding.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.custom.CircleImageView;
import com.drasazo.arg.userhxtxandroid.custom.NoScrollListView;

public class CenterFragment_ViewBinding<T extends CenterFragment> implements Unbinder {
    private View avatarView;
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;
    private View layoutMyAssetView;
    private View layoutMyWalletView;
    private View layoutMyOrderView;
    private View rlMessageView;
    private View rlAmountView;
    private View llAccountBalanceView;
    private View llMoneyView;
    private View rlRankView;

    /**
     * target is final so the anonymous listeners can call target.click. Each listener keeps a
     * reference to the fragment until unbind removes it.
     */
    public CenterFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // The findRequired calls throw when an id is missing from source or has the wrong type,
        // and the quoted text names the field or method in that error. A layout that drops one of
        // these ids therefore fails here, at bind time.
        target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
        // avatar is both a field and a click source. It is looked up once as a plain View, cast
        // for the field, and kept as avatarView for unbind.
        View avatar = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'click'");
        target.avatar = finder.castView(avatar, R.id.avatar, "field 'avatar'", CircleImageView.class);
        this.avatarView = avatar;
        // DebouncingOnClickListener lets one click through and ignores further clicks until it
        // re-enables on the main thread, so a fast double tap reaches click once.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        target.nickName = finder.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.not_clearing_amount = finder.findRequiredViewAsType(source, R.id.not_clearing_amount, "field 'not_clearing_amount'", TextView.class);
        target.account_balance = finder.findRequiredViewAsType(source, R.id.account_balance, "field 'account_balance'", TextView.class);
        target.clearing_to_make_money = finder.findRequiredViewAsType(source, R.id.clearing_to_make_money, "field 'clearing_to_make_money'", TextView.class);
        target.tvUnReadMsg = finder.findRequiredViewAsType(source, R.id.tv_unReadNum, "field 'tvUnReadMsg'", TextView.class);
        target.my_rank = finder.findRequiredViewAsType(source, R.id.my_rank, "field 'my_rank'", TextView.class);
        // The remaining six views are click sources only. The fragment has no field for them, so
        // this object holds the only reference kept.
        View layout_my_asset = finder.findRequiredView(source, R.id.layout_my_asset, "method 'click'");
        this.layoutMyAssetView = layout_my_asset;
        layout_my_asset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        View layout_my_wallet = finder.findRequiredView(source, R.id.layout_my_wallet, "method 'click'");
        this.layoutMyWalletView = layout_my_wallet;
        layout_my_wallet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        View layout_my_order = finder.findRequiredView(source, R.id.layout_my_order, "method 'click'");
        this.layoutMyOrderView = layout_my_order;
        layout_my_order.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        View rl_message = finder.findRequiredView(source, R.id.rl_message, "method 'click'");
        this.rlMessageView = rl_message;
        rl_message.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        View rl_amount = finder.findRequiredView(source, R.id.rl_amount, "method 'click'");
        this.rlAmountView = rl_amount;
        rl_amount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        View ll_accountBalance = finder.findRequiredView(source, R.id.ll_accountBalance, "method 'click'");
        this.llAccountBalanceView = ll_accountBalance;
        ll_accountBalance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        View ll_money = finder.findRequiredView(source, R.id.ll_money, "method 'click'");
        this.llMoneyView = ll_money;
        ll_money.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        View rl_rank = finder.findRequiredView(source, R.id.rl_rank, "method 'click'");
        this.rlRankView = rl_rank;
        rl_rank.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and checking for null makes a second unbind throw, instead of
        // touching views that were already released.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fragment's view fields keeps it from reaching views of a layout that is
        // gone. Fragment code that runs after unbind sees null in these fields.
        target.listView = null;
        target.avatar = null;
        target.nickName = null;
        target.not_clearing_amount = null;
        target.account_balance = null;
        target.clearing_to_make_money = null;
        target.tvUnReadMsg = null;
        target.my_rank = null;
        // Removing each listener breaks the link from the view back to the fragment held by the
        // anonymous listener; then the view reference itself is dropped.
        this.avatarView.setOnClickListener(null);
        this.avatarView = null;
        this.layoutMyAssetView.setOnClickListener(null);
        this.layoutMyAssetView = null;
        this.layoutMyWalletView.setOnClickListener(null);
        this.layoutMyWalletView = null;
        this.layoutMyOrderView.setOnClickListener(null);
        this.layoutMyOrderView = null;
        this.rlMessageView.setOnClickListener(null);
        this.rlMessageView = null;
        this.rlAmountView.setOnClickListener(null);
        this.rlAmountView = null;
        this.llAccountBalanceView.setOnClickListener(null);
        this.llAccountBalanceView = null;
        this.llMoneyView.setOnClickListener(null);
        this.llMoneyView = null;
        this.rlRankView.setOnClickListener(null);
        this.rlRankView = null;
        // Cleared last, so the null check at the top catches any later call.
        this.target = null;
    }
}
