/*
 * Shows the list of message types and opens PlatformNoticeListActivity for the one tapped.
 * onInitView asks MessagePresenter for the list with Const.MESSAGE_TYPE. loadMessageTypeList
 * appends the maps it receives to arrayList, builds a new MsgCenterAdapter over it and registers
 * this activity as the item-click listener. A tap passes the row's "id" and "name" values on as
 * "msgTypeId" and "title".
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.adapter.MsgCenterAdapter;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.message.presenter.MessagePresenter;
import com.drasazo.arg.userhxtxandroid.mvp.message.view.IMessageTypeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 消息中心
 */

@ContentView(R.layout.activity_msg_center)
public class MsgCenterActivity extends BaseActivity implements IMessageTypeView,AdapterView.OnItemClickListener{

    @ViewInject(R.id.listView)
    private ListView listView;

    /**
     * Backs the adapter and is indexed by position in onItemClick, so its order must match the
     * rows shown.
     */
    private ArrayList<Map<String,Object>> arrayList;
    private MessagePresenter presenter;
    private MsgCenterAdapter adapter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title.setText(getString(R.string.msg_center));

        setStatusBar(true);

        presenter = new MessagePresenter(this);
        presenter.loadMessageTypeList(Const.MESSAGE_TYPE);

        arrayList = new ArrayList<>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Each row's map must hold non-null "id" and "name" entries, since toString is called on
        // both.
        bundle.putString("msgTypeId",arrayList.get(position).get("id").toString());
        bundle.putString("title",arrayList.get(position).get("name").toString());
        startActivity(PlatformNoticeListActivity.class,bundle);
    }

    @Override
    public void loadMessageTypeList(List<Map<String, Object>> dataList) {
        // Each call appends rather than replaces, then builds a fresh adapter over the whole list.
        arrayList.addAll(dataList);
        adapter = new MsgCenterAdapter(this,arrayList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
