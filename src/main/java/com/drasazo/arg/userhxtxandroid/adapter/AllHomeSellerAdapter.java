/*
 * Feeds a RecyclerView with seller rows plus a load-more footer. getItemViewType marks the footer
 * position as type 1 and every other position as type 0, onCreateViewHolder inflates a different
 * layout and holder for each, and onBindViewHolder fills seller rows from the inherited datas
 * list. The inherited onItemClickListener, when set, gets clicks from both seller rows and the
 * footer, together with the adapter position.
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

public class AllHomeSellerAdapter extends BaseRecyclerViewAdapter<Seller> {

    public AllHomeSellerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than 0 or 1; getItemViewType only produces those two.
        RecyclerView.ViewHolder holder = null;
        View view;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_all_seller, parent, false);
                // Margins are in pixels: 30 above and below each seller row, while the footer
                // keeps the parameters of its own layout.
                params.setMargins(0, 30, 0, 30);
                view.setLayoutParams(params);
                holder = new ItemViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_load_more, parent, false);
                holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AllHomeSellerAdapter.ItemViewHolder) {
            ((ItemViewHolder) holder).tvName.setText(datas.get(position).getMchName());
            // The image URL is Const.QN_WEB_URL followed by the seller's pic value;
            // img_error_default_s is shown when loading fails.
            Glide.with(context).load(Const.QN_WEB_URL + datas.get(position).getPic())
                    .error(R.mipmap.img_error_default_s).into(((ItemViewHolder) holder).imgPic);
            ((ItemViewHolder) holder).tvAddress.setText(datas.get(position).getMchAddress());
            // When the distance is null, the recycled kilometre text is cleared.
            if (datas.get(position).getDistance() != null) {
                ((ItemViewHolder) holder).tvKm.setText(m2Km(datas.get(position).getDistance()) + "km");
            } else {
                ((ItemViewHolder) holder).tvKm.setText("");
            }
            if (onItemClickListener != null) {
                // A new listener is attached on every bind, so the captured position matches the
                // row now bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
        }
        // The footer click reports the footer's own position, so the listener must tell that
        // position apart from seller rows.
        if (holder instanceof AllHomeSellerAdapter.FooterViewHolder) {
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    private Double m2Km(Double distance) {
        // Divides by 100, rounds half up to a whole number and divides by 10, which gives the
        // value over 1000 to one decimal: 1234 becomes 12.34, then 12, then 1.2, and 1250 becomes
        // 12.5, then 13, then 1.3.
        return (double) Math.round(distance / 100) / 10;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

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

    class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView loadMore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadMore = (TextView) itemView.findViewById(R.id.tv_loadMore);
        }
    }
}
