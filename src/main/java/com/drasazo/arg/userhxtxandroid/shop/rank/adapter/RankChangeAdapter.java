/*
 * Fills each row of a points-change list from a RankChangeModel. A transaction type of 1 gets the
 * exchange label, the amount as it is and one color, while any other type gets the expense label,
 * a minus sign and a second color.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.shop.rank.model.RankChangeModel;

import java.util.List;

public class RankChangeAdapter extends BaseQuickAdapter<RankChangeModel, BaseViewHolder> {


    public RankChangeAdapter(@LayoutRes int layoutResId, @Nullable List<RankChangeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankChangeModel item) {

        helper.setText(R.id.title,item.getTranType()==1?"积分兑换" : "积分支出");

        helper.setText(R.id.date,item.getTranTime());

        // Example: type 2 with amount 30 shows "-30", and type 1 with amount 30 shows "30"; the
        // sign is added only as text.
        if (item.getTranType() == 1) {
            helper.setText(R.id.amount, "" + item.getTranAmount());
            ((TextView) helper.getView(R.id.amount)).setTextColor(Color.parseColor("#FF523C"));
        } else {
            helper.setText(R.id.amount, "-" + item.getTranAmount());
            ((TextView) helper.getView(R.id.amount)).setTextColor(Color.parseColor("#F9AB37"));
        }


    }
}
