/*
 * Shows a question's title and content, both taken from the intent extras "title" and "content".
 * The content is treated as HTML and converted with Html.fromHtml into styled text, and no network
 * request is made.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_question_details)
public class QuestionDetailsActivity extends BaseActivity {

    @ViewInject(R.id.question_title)
    private TextView question_title;
    @ViewInject(R.id.question_content)
    private TextView question_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(true);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title.setText(getString(R.string.question_details));
        addData();
    }

    private void addData() {
        question_title.setText(getIntent().getStringExtra("title"));
        // Html.fromHtml turns the HTML markup into a Spanned, so tags appear as formatting instead
        // of raw text.
        question_content.setText(Html.fromHtml(getIntent().getStringExtra("content")));
    }

}
