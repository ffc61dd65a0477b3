/*
 * List adapter over the recommend tab's rows. getView inflates adapter_recommend only when no view
 * is offered for reuse, and caches the avatar, name and phone views in a ViewHolder held by the
 * view's tag. Every bind overwrites all three, including starting a new avatar load, so recycled
 * rows show only their own data.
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

/**
 * Rows of the recommend tab's two lists (recommended members and recommended merchants). Each row
 * is a map with the keys avatar (full image URL), name and phoneNumberOrAddress. The list is kept
 * by reference: the presenter appends to it and the fragment calls notifyDataSetChanged.
 */
public class RecommendAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, Object>> arrayList;
    private LayoutInflater mInflater;

    public RecommendAdapter(Context context, ArrayList<HashMap<String, Object>> arrayList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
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
        // Each row's id is its position in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets its children looked up once; a recycled one reuses the lookups stored
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_recommend, parent, false);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, Object> row = arrayList.get(position);
        // Each value is read with toString, so every row needs all three keys non-null; a missing
        // one throws NullPointerException during layout.
        holder.name.setText(row.get("name").toString());
        holder.phone.setText(row.get("phoneNumberOrAddress").toString());
        // The image is loaded asynchronously by GlideUtils into the reused avatar view, replacing
        // whatever a recycled row showed before.
        GlideUtils.loadImage(context, row.get("avatar").toString(), holder.avatar, 0);
        return convertView;
    }

    class ViewHolder {
        CircleImageView avatar;
        TextView name;
        TextView phone;
    }
}
