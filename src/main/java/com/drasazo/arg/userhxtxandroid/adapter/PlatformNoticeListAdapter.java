/*
 * List adapter over the caller's list of message rows. getView reuses recycled views through a
 * ViewHolder kept in the view's tag. Every bind resets the title, date, dot and weight, so nothing
 * carries over from a recycled row.
 */
package com.drasazo.arg.userhxtxandroid.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Messages of one type. Each row map holds id, title, createDate and isRead ("1" read, msg/queryList);
 * an unread message shows a dot and a bold title.
 */
public class PlatformNoticeListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Map<String, Object>> arrayList;
    private LayoutInflater mInflater;

    public PlatformNoticeListAdapter(Context context, ArrayList<Map<String, Object>> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_platform_notice, parent, false);
            holder.dot = convertView.findViewById(R.id.notice_dot);
            holder.title = (TextView) convertView.findViewById(R.id.notice_title);
            holder.date = (TextView) convertView.findViewById(R.id.notice_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> row = arrayList.get(position);
        // String.valueOf shows a missing title or date as "null" instead of throwing.
        holder.title.setText(String.valueOf(row.get("title")));
        holder.date.setText(String.valueOf(row.get("createDate")));
        // Only a value whose text is exactly "0" counts as unread: "0" or the number 0 give
        // unread, while "1", null (text "null") or anything else give read.
        boolean unRead = "0".equals(String.valueOf(row.get("isRead")));
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread titles stay
        // aligned.
        holder.dot.setVisibility(unRead ? View.VISIBLE : View.INVISIBLE);
        // A null typeface keeps the current family and applies only the style, so the title turns
        // bold or normal.
        holder.title.setTypeface(null, unRead ? Typeface.BOLD : Typeface.NORMAL);
        return convertView;
    }

    class ViewHolder {
        View dot;
        TextView title;
        TextView date;
    }
}
