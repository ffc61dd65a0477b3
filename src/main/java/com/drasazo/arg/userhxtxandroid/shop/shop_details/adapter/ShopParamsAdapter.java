/*
 * Shows commodity parameters grouped in sections: header entries put their header text in the
 * title view, and every other entry writes its wrapped item's key and value into the key and value
 * views.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.model.ShopParamsSection;

import java.util.List;

public class ShopParamsAdapter extends BaseSectionQuickAdapter<ShopParamsSection, BaseViewHolder> {
    public ShopParamsAdapter(int layoutResId, int sectionHeadResId, List<ShopParamsSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShopParamsSection item) {
        helper.setText(R.id.title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopParamsSection item) {
        // Content entries carry their data in t; header entries are routed to convertHead instead.
        helper.setText(R.id.key, item.t.getKey());
        helper.setText(R.id.value, item.t.getValue());
    }
}
