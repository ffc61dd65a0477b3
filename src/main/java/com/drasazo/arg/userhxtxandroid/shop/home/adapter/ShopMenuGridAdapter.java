/*
 * Fills the shop menu grid with one icon and name per MenuModel in the given list. Cells are
 * recycled through a ViewHolder kept as the view's tag. Icons are loaded with Glide from
 * Const.QN_WEB_URL followed by the entry's image path, except for the entry named "全部分类" at
 * position 7, which loads an image identified by the integer in its image path.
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
import com.drasazo.arg.userhxtxandroid.shop.home.model.MenuModel;

import java.util.List;

public class ShopMenuGridAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater mInflate;

    /**
     * Kept by reference; the grid reflects the caller's later changes to this list after a
     * refresh.
     */
    private List<MenuModel> modelList;


    public ShopMenuGridAdapter(Context context, List<MenuModel> modelList) {

        this.context = context;
        this.modelList = modelList;

        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes if entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells are inflated once and their icon and text views cached in a holder; recycled
        // cells reuse it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.adapter_shop_menu, null);
            holder.iconMenu = (ImageView) convertView.findViewById(R.id.icon_menu);
            holder.iconTv = (TextView) convertView.findViewById(R.id.icon_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The "all categories" entry at position 7 carries a local resource id instead of a remote path
        if (position == 7 && modelList.get(position).getName().equals("全部分类")) {
            // Integer.parseInt throws if this entry's path is not a number; the same name at any
            // other position goes through the URL branch below.
            Glide.with(context).load(Integer.parseInt(modelList.get(position).getImagePath()))
                    .placeholder(R.mipmap.img_loading)
                    .error(R.mipmap.icon_menu_error)
                    .into(holder.iconMenu);
        } else {

            Glide.with(context).load(Const.QN_WEB_URL + modelList.get(position).getImagePath())
                    .placeholder(R.mipmap.img_loading)
                    .error(R.mipmap.icon_menu_error)
                    .into(holder.iconMenu);
        }
        // The name is set for both icon branches, so a recycled cell never keeps an old label.
        holder.iconTv.setText(modelList.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        ImageView iconMenu;
        TextView iconTv;
    }

}
