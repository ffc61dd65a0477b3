/*
 * Feeds a RecyclerView with seller rows that all use the same layout and ItemViewHolder. The
 * footer position, marked as type 1 by getItemViewType, differs only by a larger bottom margin.
 * Each row shows the seller name, an image loaded with Glide, the address and a rounded distance,
 * and passes clicks to the inherited onItemClickListener when one is set.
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

public class AllSellerAdapter extends BaseRecyclerViewAdapter<Seller> {

    public AllSellerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position)?1:0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_all_seller,parent,false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Type 1 gets a 100-pixel bottom margin instead of 30; both types keep 30 pixels on top.
        switch (viewType){
            case 0:
                params.setMargins(0, 30, 0, 30);
                break;
            case 1:
                params.setMargins(0, 30, 0, 100);
                break;
        }
        view.setLayoutParams(params);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        // The footer also gets an ItemViewHolder, so this branch binds it too, and datas must
        // therefore hold an item at the footer position.
        if (holder instanceof ItemViewHolder){
            ((ItemViewHolder)holder).tvName.setText(datas.get(position).getMchName());
            // The image URL is Const.QN_WEB_URL plus the pic value, with a fallback image if
            // loading fails.
            Glide.with(context).load(Const.QN_WEB_URL+datas.get(position).getPic())
                    .error(R.mipmap.img_error_default_s).into(((ItemViewHolder) holder).imgPic);
            ((ItemViewHolder)holder).tvAddress.setText(datas.get(position).getMchAddress());
            // When the distance is null, the recycled km text is cleared.
            if(datas.get(position).getDistance() != null){
                ((ItemViewHolder)holder).tvKm.setText(m2Km(datas.get(position).getDistance())+"km");
            }else {
                ((ItemViewHolder)holder).tvKm.setText("");
            }
            if (onItemClickListener != null){
                // Rebinding replaces the listener, so its captured position follows the row now
                // bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v,position);
                    }
                });
            }
        }
    }

    private Double m2Km(Double distance) {
        // Same conversion as in AllHomeSellerAdapter: 2570 becomes 25.7, rounds to 26 and gives
        // 2.6.
        return (double)Math.round(distance/100)/10;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        LinearLayout layoutItem;
        TextView tvName;
        TextView tvAddress;
        TextView tvKm;
        ImageView imgPic;

        public ItemViewHolder(View itemView) {
            super(itemView);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvKm = (TextView) itemView.findViewById(R.id.tv_km);
            imgPic = (ImageView) itemView.findViewById(R.id.img_pic);
        }
    }

}
