/*
 * Q&A help screen listing question titles one page at a time. onInitView resets the static isNone
 * flag, binds a SimpleAdapter to the list and asks AnswerQuestionPresenter for page 1. getToken,
 * getPageSize, getArrayList and toActivity are the view methods offered to the presenter. When
 * scrolling stops with the last row visible, the next page is requested unless isNone is true.
 * Tapping a row opens QuestionDetailsActivity with that row's title and content.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.mvp.answerquestion.presenter.AnswerQuestionPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.answerquestion.view.IAnswerQuestionView;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @describe：答疑补漏
 */
@ContentView(R.layout.activity_answer_question)
public class AnswerQuestionActivity extends BaseActivity implements IAnswerQuestionView {

    @ViewInject(R.id.listView)
    private ListView listView;

    private SimpleAdapter adapter;

    private ArrayList<HashMap<String, Object>> arrayList;

    private AnswerQuestionPresenter answerQuestionPresenter;

    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Static, so the value is shared across instances and kept between visits; onInitView clears
     * it so a fresh visit can load more pages.
     */
    public static boolean isNone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        isNone = false;
        title.setText(getString(R.string.answer_question));

        arrayList = new ArrayList<>();

        // Only each map's "title" is displayed; other keys such as "content" stay in the map for
        // the click handler.
        adapter = new SimpleAdapter(this, arrayList, R.layout.adapter_layout_text, new String[]{"title"}, new int[]{R.id.title});
        listView.setAdapter(adapter);

        answerQuestionPresenter = new AnswerQuestionPresenter(this);
        answerQuestionPresenter.doGetData(pageIndex);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Only an idle stop with the last row showing counts, for example position
                        // 9 with 10 rows loaded; stopping mid-list requests nothing.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {//到达底部
                            // pageIndex only advances alongside a real request, so after isNone
                            // turns true, further stops at the bottom do nothing.
                            if (!isNone) {
                                pageIndex++;
                                answerQuestionPresenter.doGetData(pageIndex);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Event(value = R.id.listView, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, QuestionDetailsActivity.class);
        // Each row map needs a "content" entry as well as "title", since both are read here and
        // converted with toString.
        intent.putExtra("title", arrayList.get(position).get("title").toString());
        intent.putExtra("content", arrayList.get(position).get("content").toString());
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public ArrayList<HashMap<String, Object>> getArrayList() {
        return arrayList;
    }

    @Override
    public void toActivity() {
        // The adapter wraps the same list object that getArrayList returns, so a notify is enough
        // to show rows added to it.
        adapter.notifyDataSetChanged();
    }

}
