/*
 * Fills a grid with shop items, one cell per item in the given list, showing the item's image,
 * name, price and monthly sales. Cells are recycled through a ViewHolder kept as the view's tag,
 * so each getView rewrites every text it uses. Images load with Glide from Const.QN_WEB_URL
 * followed by the item's image path, and the price text depends on the item's price type and, as a
 * fallback, on the global Const.CURRENT_PRICE_TYPE_ID.
 */
package com.drasazo.arg.userhxtxandroid.shop.home.adapter;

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

public class ShopGridAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater mInflate;

    /**
     * Kept by reference, not copied; size and rows are read from it at each call, so the caller's
     * changes to this list appear on the next refresh.
     */
    private List<ShopItemModel> shopModelList;


    public ShopGridAdapter(Context context, List<ShopItemModel> shopModelList) {

        this.context = context;
        this.shopModelList = shopModelList;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shopModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its child views are looked up once into a holder; a recycled
        // cell reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.adapter_shop_item, null);
            holder.shopImage = (ImageView) convertView.findViewById(R.id.shop_image);
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
            holder.shopPrice = (TextView) convertView.findViewById(R.id.shop_price);
            holder.shopRank = (TextView) convertView.findViewById(R.id.shop_rank);
            holder.shopSales= (TextView) convertView.findViewById(R.id.shop_sales);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.shopImage.getWidth();
        // The same drawable serves as placeholder while loading and as the image when loading
        // fails.
        Glide.with(context).load(Const.QN_WEB_URL + shopModelList.get(position).getImage())
                .placeholder(R.mipmap.img_error_default_w)
                .error(R.mipmap.img_error_default_w)
                .into(holder.shopImage);
        holder.shopName.setText(shopModelList.get(position).getName());
        // Price type 1 shows only money, 2 only points; any other type falls back to the global
        // Const.CURRENT_PRICE_TYPE_ID. Only one branch fills the points line, so it is cleared
        // first: a recycled row keeps no old points text.
        holder.shopRank.setText("");
        if (shopModelList.get(position).getPriceTypeId() == 1) {
            holder.shopPrice.setText("￥" + GeneralUtils.parseDouble(shopModelList.get(position).getCurrentPriceRmb()));
        } else if (shopModelList.get(position).getPriceTypeId() == 2) {
            holder.shopPrice.setText(shopModelList.get(position).getCurrentPriceIntegral() + "积分");
        } else {
            if (Const.CURRENT_PRICE_TYPE_ID == 1) {
                holder.shopPrice.setText("￥" + GeneralUtils.parseDouble(shopModelList.get(position).getCurrentPriceRmb()));
            } else {
                holder.shopPrice.setText("￥" + GeneralUtils.parseDouble(shopModelList.get(position).getCurrentPriceRmb()));
                holder.shopRank.setText(shopModelList.get(position).getCurrentPriceIntegral() + "积分");
            }
        }
        // An item with sales volume 12 reads "月销量12笔", its monthly count of sales.
        holder.shopSales.setText("月销量"+shopModelList.get(position).getSalesVolume()+"笔");
        return convertView;
    }

    /**
     * Caches a cell's child views so recycled cells skip repeated findViewById lookups.
     */
    class ViewHolder {
        ImageView shopImage;
        TextView shopName;
        TextView shopPrice; //金额
        TextView shopRank; //积分
        TextView shopSales; //销售笔数
    }

}
