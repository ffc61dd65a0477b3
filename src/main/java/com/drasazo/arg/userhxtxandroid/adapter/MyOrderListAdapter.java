/*
 * Backs a ListView of orders, each held as a map keyed by "status", "date", "consume",
 * "description" and "business". getView reuses rows through a ViewHolder stored in the view's tag,
 * maps the numeric status to a label and background, copies the text fields, and loads the
 * business image with GlideUtils.
 */
package com.drasazo.arg.userhxtxandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.custom.CircleImageView;
import com.drasazo.arg.userhxtxandroid.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderListAdapter extends BaseAdapter {
    private Context contenxt;
    /**
     * The passed list is stored by reference, so changes to the caller's list show after
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap<String,Object>> arrayList;
    private LayoutInflater mInflater;

    public MyOrderListAdapter(Context contenxt, ArrayList<HashMap<String, Object>> arrayList) {
        this.contenxt = contenxt;
        mInflater = LayoutInflater.from(contenxt);
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so one is inflated, its views
        // are looked up once and they are cached in the tag; otherwise the cached holder is read
        // back.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_layout_my_order,parent,false);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.consume = (TextView) convertView.findViewById(R.id.consume);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.business = (CircleImageView) convertView.findViewById(R.id.business);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // status must parse as an integer, or parseInt throws. The values 0, 1 and 2 map to
        // not_clear, cleared and clear_fail; any other value leaves the recycled row's previous
        // label and background in place.
        switch (Integer.parseInt(arrayList.get(position).get("status").toString())){
            case 0:
                holder.status.setText(contenxt.getString(R.string.not_clear));
                holder.status.setBackgroundResource(R.drawable.bg_text_not_clear);
                break;
            case 1:
                holder.status.setText(contenxt.getString(R.string.cleared));
                holder.status.setBackgroundResource(R.drawable.bg_text_cleared);
                break;
            case 2:
                holder.status.setText(contenxt.getString(R.string.clear_fail));
                holder.status.setBackgroundResource(R.drawable.bg_text_clear_fail);
                break;
        }
        // Each of these keys must be present with a non-null value, since toString is called on
        // the result of get.
        holder.date.setText(arrayList.get(position).get("date").toString());
        holder.consume.setText(arrayList.get(position).get("consume").toString());
        holder.description.setText(arrayList.get(position).get("description").toString());
        GlideUtils.loadImage(contenxt,arrayList.get(position).get("business").toString(),holder.business,1);
        return convertView;
    }

    class ViewHolder {
        TextView date;
        TextView consume;
        TextView description;
        TextView status;
        CircleImageView business;
    }
}
