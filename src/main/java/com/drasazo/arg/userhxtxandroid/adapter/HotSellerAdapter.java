/*
 * Feeds a RecyclerView with compact seller tiles that show only a name and a logo. Each tile wraps
 * its content; the footer position, marked as type 1, gets a 30-pixel right margin, while the
 * other tiles get none. Clicks go to the inherited onItemClickListener when one is set.
 */
package com.drasazo.arg.userhxtxandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseRecyclerViewAdapter;
import com.drasazo.arg.userhxtxandroid.bean.Seller;
import com.drasazo.arg.userhxtxandroid.http.Const;

public class HotSellerAdapter extends BaseRecyclerViewAdapter<Seller> {

    public HotSellerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position)?1:0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_hot_saller,parent,false);
        // Unlike the other seller adapters, width is WRAP_CONTENT, so tile width follows the
        // adapter_hot_saller layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switch (viewType){
            case 0:
                params.setMargins(0, 0, 0, 0);
                break;
            case 1:
                // setMargins takes left, top, right and bottom in that order, so only the right
                // side grows here.
                params.setMargins(0,0, 30, 0);
                break;
        }
        view.setLayoutParams(params);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer also uses ItemViewHolder, so it is bound from datas at its position like any
        // other tile.
        if (holder instanceof ItemViewHolder){
            ((ItemViewHolder)holder).name.setText(datas.get(position).getMchName());
            Glide.with(context).load(Const.QN_WEB_URL+datas.get(position).getPic())
                    .error(R.mipmap.img_error_default_s).into(((ItemViewHolder) holder).imgLogo);
            if (onItemClickListener != null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the adapter position captured at bind time.
                        onItemClickListener.onItemClick(v,position);
                    }
                });
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        TextView name;
        ImageView imgLogo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The seller name goes into the view with id tv_address in this layout.
            name = (TextView) itemView.findViewById(R.id.tv_address);
            imgLogo = (ImageView) itemView.findViewById(R.id.img_logo);
        }
    }
}
