/*
 * Lists the notices of one category. The category id comes from the "msgTypeId" extra through
 * getCategoryId, the presenter returns the rows to loadMessageListData, and tapping a row opens
 * PlatformNoticeDetailsActivity. It passes the row's "id", "title" and "createDate" under the
 * extra keys that screen reads.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.adapter.PlatformNoticeListAdapter;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.message.presenter.MessagePresenter;
import com.drasazo.arg.userhxtxandroid.mvp.message.view.IMessageCenterView;
import com.drasazo.arg.userhxtxandroid.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_platform_notice_list)
public class PlatformNoticeListActivity extends BaseActivity implements IMessageCenterView, AdapterView.OnItemClickListener {

    @ViewInject(R.id.listView)
    private ListView listView;
    private ArrayList<Map<String, Object>> arrayList;
    private PlatformNoticeListAdapter adapter;

    private MessagePresenter messagePresenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title.setText(getIntent().getStringExtra("title"));
        setStatusBar(true);
        // A zero-height header view is added, which shifts every list position by one relative to
        // arrayList; onItemClick relies on that offset.
        View view = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) WindowUtils.getPixelFromDip(this, 0));
        view.setLayoutParams(params);
        listView.addHeaderView(view);
        arrayList = new ArrayList<Map<String, Object>>();
        messagePresenter = new MessagePresenter(this);
        messagePresenter.loadMessageList(Const.MESSAGE_QUERY_LIST);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The header takes position 0, so row positions are one past their index: tapping the
        // first notice gives position 1, which reads arrayList index 0.
        Map<String, Object> dataMap = arrayList.get(position - 1);
        // Each row map must contain non-null "id", "title" and "createDate" values, since toString
        // is called on each.
        bundle.putString("messageId", dataMap.get("id").toString());
        bundle.putString("title", dataMap.get("title").toString());
        bundle.putString("date", dataMap.get("createDate").toString());
        startActivity(PlatformNoticeDetailsActivity.class, bundle);
    }

    @Override
    public void loadMessageListData(List<Map<String, Object>> msgList) {
        // Rows are appended to the existing list rather than replacing it. A fresh adapter is then
        // built over the whole list and set on the ListView.
        arrayList.addAll(msgList);
        adapter = new PlatformNoticeListAdapter(this, arrayList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public String getCategoryId() {
        // Read from the intent each time it is called, so the value is not cached.
        return getIntent().getExtras().getString("msgTypeId");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
