/*
 * List adapter over the money-change rows shared by the balance and principal screens. It reads
 * the caller's list live, so appended rows appear after notifyDataSetChanged. getView inflates
 * adapter_money_change only when no view is offered for reuse, caching its four text views in a
 * static ViewHolder held by the tag. Each bind sets all four texts, so no value lingers from a
 * recycled row.
 */
package com.drasazo.arg.userhxtxandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the balance and principal change lists. Each row is a map with the keys circle_text
 * (short type label), date, name (description) and amount; the list is the caller's own, which
 * its presenter keeps appending to.
 */
public class TotalOfMyMoneyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, Object>> arrayList;
    private LayoutInflater mInflater;

    public TotalOfMyMoneyAdapter(Context context, ArrayList<HashMap<String, Object>> arrayList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // The count is read live from the shared list, so rows appended by the presenter count on
        // the next refresh.
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Children are looked up once per inflated view and found again through the tag on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_money_change, parent, false);
            holder.circleText = (TextView) convertView.findViewById(R.id.circle_text);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.amount = (TextView) convertView.findViewById(R.id.amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, Object> row = arrayList.get(position);
        // Each value goes through toString, so every row needs all four keys non-null; a missing
        // key throws NullPointerException.
        holder.circleText.setText(row.get("circle_text").toString());
        holder.date.setText(row.get("date").toString());
        holder.name.setText(row.get("name").toString());
        holder.amount.setText(row.get("amount").toString());
        return convertView;
    }

    /**
     * Static, since it needs no reference to the adapter.
     */
    static class ViewHolder {
        TextView circleText;
        TextView date;
        TextView name;
        TextView amount;
    }
}
