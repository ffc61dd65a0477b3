/*
 * Binds a flat list of categories as text rows, styling each row from the selected flag on its
 * Classification item.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.Classification;

import java.util.List;

public class ShopClassificationAdapter extends BaseQuickAdapter<Classification, BaseViewHolder> {


    public ShopClassificationAdapter(@LayoutRes int layoutResId, @Nullable List<Classification> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classification item) {
        helper.setText(R.id.classification_item, item.getName());
        // Selection is kept in the model, not the adapter, so the caller must flip isSelect and
        // refresh the list to move the highlight. Both branches set the colour and the background,
        // so a recycled row never keeps the previous row's look.
        if (item.isSelect()) {//被选中
            helper.setTextColor(R.id.classification_item, Color.parseColor("#FF523C"));
            helper.setBackgroundRes(R.id.classification_item, R.drawable.bg_classification_item_selected);
        } else {
            helper.setTextColor(R.id.classification_item, Color.parseColor("#424954"));
            helper.setBackgroundRes(R.id.classification_item, R.drawable.bg_classification_item_normal);
        }
    }
}
