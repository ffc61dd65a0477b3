/*
 * Binds PayWayModel rows for a payment-method list. Each row loads its icon with Glide from
 * Const.QN_WEB_URL plus the model's icon path, with placeholder and failure images. It also shows
 * the name and shows the select view only for the selected model. The context is kept only for
 * Glide.
 */
package com.drasazo.arg.userhxtxandroid.shop.confirm_order.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.model.PayWayModel;

import java.util.List;

public class PayWayAdapter extends BaseQuickAdapter<PayWayModel, BaseViewHolder> {

    private Context context;

    public PayWayAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PayWayModel> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayWayModel item) {

        // The icon value is appended to the base URL unchanged, so it has to be a path relative to
        // that URL.
        Glide.with(context)
                .load(Const.QN_WEB_URL + item.getOpenStateIcon())
                .error(R.mipmap.img_load_fail)
                .placeholder(R.mipmap.img_loading)
                .into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.payName, item.getName());
        helper.setVisible(R.id.select, item.isSelect());
    }
}
