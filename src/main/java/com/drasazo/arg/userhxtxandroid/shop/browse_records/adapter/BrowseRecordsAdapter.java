/*
 * Binds each browse-record item to one row view. It loads the item's image with Glide from
 * Const.QN_WEB_URL followed by the item's image path, and fills in the name and description. It
 * also registers the find_same and delete child views, so that taps on them reach the host's
 * child-click listener. The price label and value depend on the item's price type id.
 */
package com.drasazo.arg.userhxtxandroid.shop.browse_records.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;

import java.util.List;

public class BrowseRecordsAdapter extends BaseQuickAdapter<ShopItemModel, BaseViewHolder> {
    public BrowseRecordsAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ShopItemModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ShopItemModel item) {
        //设置图片
        Glide.with(context).load(Const.QN_WEB_URL + item.getImage())
                .error(R.mipmap.img_error_default_s)//异常时候显示的图片
                .placeholder(R.mipmap.img_error_default_s)//加载成功前显示的图片
                .into((ImageView) helper.getView(R.id.shopImage));

        helper.setText(R.id.shopName, item.getName())
                .setText(R.id.shopDesc, item.getRemark())
                .addOnClickListener(R.id.find_same)
                .addOnClickListener(R.id.delete);
        // A price type id of 1 shows an RMB price with a yuan sign, so 12.5 becomes ￥12.5. Any
        // other id shows the integral price as plain text, so 300 becomes 300.
        if (item.getPriceTypeId() == 1) {
            helper.setText(R.id.priceTypeTv, "价格：");
            helper.setText(R.id.shopPrice, "￥" + item.getCurrentPriceRmb());
        } else {
            helper.setText(R.id.priceTypeTv, "积分：");
            helper.setText(R.id.shopPrice, item.getCurrentPriceIntegral() + "");
        }
    }
}
