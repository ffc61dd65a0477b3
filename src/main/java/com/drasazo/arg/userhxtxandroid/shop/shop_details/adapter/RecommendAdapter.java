/*
 * Feeds the grid of recommended commodities on the details screen from a ShopItemModel list.
 * getView reuses rows through a ViewHolder kept in the view tag, loads each image from
 * Const.QN_WEB_URL plus its path, and picks the price text from the item's price type, falling
 * back to the global Const.CURRENT_PRICE_TYPE_ID when the type is neither 1 nor 2.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;

import java.util.List;

/**
 * 商品详情推荐商品的适配器
 */
public class RecommendAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflate;
    private List<ShopItemModel> shopItemModelList;

    public RecommendAdapter(Context context, List<ShopItemModel> shopItemModelList) {
        this.context = context;
        this.shopItemModelList = shopItemModelList;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shopItemModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return shopItemModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the item, if the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle: one is inflated and its child views cached
        // in the tag; recycled rows only fetch the holder back.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflate.inflate(R.layout.adapter_grid_shop_recommend, null);
            viewHolder.shopImage = (ImageView) view.findViewById(R.id.shopImage);
            viewHolder.shopName = (TextView) view.findViewById(R.id.shopName);
            viewHolder.shopPrice = (TextView) view.findViewById(R.id.shopPrice);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Glide.with(context).load(Const.QN_WEB_URL + shopItemModelList.get(i).getImage()).placeholder(R.mipmap.img_error_default_s).error(R.mipmap.img_error_default_s).into(viewHolder.shopImage);
        viewHolder.shopName.setText(shopItemModelList.get(i).getName());
        //根据商品价格类型id显示商品价格
        if (shopItemModelList.get(i).getPriceTypeId() == 1) {
            viewHolder.shopPrice.setText("￥" + GeneralUtils.parseDouble(shopItemModelList.get(i).getCurrentPriceRmb()));
        } else if (shopItemModelList.get(i).getPriceTypeId() == 2) {
            viewHolder.shopPrice.setText(shopItemModelList.get(i).getCurrentPriceIntegral() + "积分");
        } else {
            // For any other type the global setting decides: 1 shows yuan only, anything else
            // both; type 3 with setting 2, a price of 12.5 and 100 points gives the yuan sign,
            // parseDouble's text for 12.5, then +100 and the points suffix.
            if (Const.CURRENT_PRICE_TYPE_ID == 1) {
                viewHolder.shopPrice.setText("￥" + GeneralUtils.parseDouble(shopItemModelList.get(i).getCurrentPriceRmb()));
            } else {
                viewHolder.shopPrice.setText("￥" + GeneralUtils.parseDouble(shopItemModelList.get(i).getCurrentPriceRmb()) + "+"
                        + shopItemModelList.get(i).getCurrentPriceIntegral() + "积分");
            }
        }

        return view;
    }

    class ViewHolder {
        ImageView shopImage;
        TextView shopName;
        TextView shopPrice;
    }
}
