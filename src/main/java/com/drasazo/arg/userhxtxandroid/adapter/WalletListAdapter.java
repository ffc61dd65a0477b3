package com.drasazo.arg.userhxtxandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseRecyclerViewAdapter;
import com.drasazo.arg.userhxtxandroid.bean.Wallet;

/**
 * Withdrawal history of the wallet screen: one row per withdrawal with its date, amount (already
 * formatted) and the state text the server sent. The screen hands over its own list, which it
 * keeps appending to.
 */
public class WalletListAdapter extends BaseRecyclerViewAdapter<Wallet> {

    public WalletListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row its layout params, but attaching is left to
        // the RecyclerView, as it requires.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_wallet, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // datas is the screen's own list after setDatas, so a row shows whatever that list holds
        // at this position when it is bound.
        Wallet wallet = datas.get(position);
        // The cast cannot fail: onCreateViewHolder always returns an ItemViewHolder.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.tvTime.setText(wallet.getTime());
        itemHolder.tvAmount.setText(wallet.getWithdrawAmount());
        itemHolder.tvState.setText(wallet.getState());
    }

    /**
     * Static, so a recycled holder keeps no reference to the adapter.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvAmount;
        TextView tvState;

        ItemViewHolder(View itemView) {
            super(itemView);
            // All three ids must exist in adapter_wallet, or binding a row throws on a null view.
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
