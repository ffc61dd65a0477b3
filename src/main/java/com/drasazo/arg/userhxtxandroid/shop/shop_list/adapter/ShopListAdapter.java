/*
 * Binds product rows. Each row shows a remote image under Const.QN_WEB_URL, the name and remark, a
 * price text chosen from the product's price type and the app-wide Const.CURRENT_PRICE_TYPE_ID,
 * and the sales count.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopItemModel, BaseViewHolder> {

    public ShopListAdapter(@LayoutRes int layoutResId, @Nullable List<ShopItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItemModel item) {
        Glide.with(mContext)
                .load(Const.QN_WEB_URL + item.getImage())
                .placeholder(R.mipmap.img_error_default_s)
                .error(R.mipmap.img_error_default_s)
                .into((ImageView) helper.getView(R.id.shopImage));//网络加载图标
        helper.setText(R.id.shopName, item.getName());
        helper.setText(R.id.shopDesc, item.getRemark());
        // The description row is hidden only when the remark is exactly the empty string;
        // getRemark must not return null here.
        helper.setVisible(R.id.shopDesc, !item.getRemark().equals(""));

        //设置价格
        if (item.getPriceTypeId() == 1) {//只有现金
            helper.setText(R.id.shopPrice, "￥" + GeneralUtils.parseDouble(item.getCurrentPriceRmb()));
        } else if (item.getPriceTypeId() == 2) {//只有积分
            helper.setText(R.id.shopPrice, item.getCurrentPriceIntegral() + "积分");
        } else {
            // Any price type other than 1 or 2 is treated as mixed, and the text then follows
            // Const.CURRENT_PRICE_TYPE_ID. For example, type 3 with that constant at 2 gives "￥" +
            // parsed cash price + "+" + points + "积分", while with the constant at 1 only the cash
            // part shows.
            if (Const.CURRENT_PRICE_TYPE_ID == 1) {//按现金支付
                helper.setText(R.id.shopPrice, "￥" + GeneralUtils.parseDouble(item.getCurrentPriceRmb()));
            } else {
                helper.setText(R.id.shopPrice, "￥" + GeneralUtils.parseDouble(item.getCurrentPriceRmb()) + "+" + item.getCurrentPriceIntegral() + "积分");
            }
        }
        // The sales count is shown as stored, wrapped in fixed text.
        helper.setText(R.id.shopSales, "总销量" + item.getSalesVolume() + "笔");
    }
}
