/*
 * List adapter over the caller's own list of message-type rows, read live on each call. getView
 * inflates adapter_msg_center only when no recycled view is offered, and keeps the name and badge
 * views in a tag-held ViewHolder for reuse. Each bind rewrites the name and the badge, so a
 * recycled row never keeps the previous row's state.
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
import java.util.Map;

/**
 * Message types of the message centre. Each row map holds id, name and unReadNum (msg/queryMsgType);
 * the unread count is shown when above zero.
 */
public class MsgCenterAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Map<String, Object>> arrayList;
    private LayoutInflater mInflater;

    public MsgCenterAdapter(Context context, ArrayList<Map<String, Object>> arrayList) {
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
        // The position serves as the id, so ids are stable only while the list order is.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No view to reuse: inflate one and cache its children; otherwise take the cached holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_msg_center, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.msg_type_name);
            holder.unRead = (TextView) convertView.findViewById(R.id.msg_type_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> row = arrayList.get(position);
        // String.valueOf turns a missing name into the text "null" rather than throwing.
        holder.name.setText(String.valueOf(row.get("name")));
        int unRead = 0;
        // A missing unReadNum counts as 0 and hides the badge. A value such as "3" parses to 3,
        // but text that is not a plain integer, such as "3.0", throws NumberFormatException.
        if (row.get("unReadNum") != null) {
            unRead = Integer.parseInt(row.get("unReadNum").toString());
        }
        if (unRead > 0) {
            holder.unRead.setText(String.valueOf(unRead));
            holder.unRead.setVisibility(View.VISIBLE);
        } else {
            // Must be set on every bind, because a recycled view may still show an earlier row's
            // badge.
            holder.unRead.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView unRead;
    }
}
