/*
 * Fills each address row in a BaseQuickAdapter list. The row shows the receiver name and phone,
 * and an address built by joining province, city, area and street with no separators. The default
 * address, where isDefault equals 1, shows the select marker and a light grey background.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.shop.address.model.ReceiverAddressModel;

import java.util.List;

public class ReceiveAddressAdapter extends BaseQuickAdapter<ReceiverAddressModel,BaseViewHolder> {

    public ReceiveAddressAdapter(@LayoutRes int layoutResId, @Nullable List<ReceiverAddressModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiverAddressModel item) {
        helper.setText(R.id.receiver,"收货人："+item.getName());
        helper.setText(R.id.phone, item.getPhone());
        helper.setText(R.id.address, "收货地址:"+item.getProvince()+item.getCity()+item.getArea()+item.getAddress());
        helper.setVisible(R.id.select,item.getIsDefault()==1);
        // Any value other than 1 counts as non-default. The else branch resets the background
        // explicitly because recycled rows would otherwise keep the grey of a previously bound
        // default row.
        if (item.getIsDefault()==1){
            helper.getView(R.id.layout_bg).setBackgroundColor(Color.parseColor("#DEDEDE"));
        }else {
            helper.getView(R.id.layout_bg).setBackgroundColor(Color.TRANSPARENT);
        }

    }
}
