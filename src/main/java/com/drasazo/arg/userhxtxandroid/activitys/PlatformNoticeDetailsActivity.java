/*
 * Shows one platform notice: the title and date come from the launching intent's extras, and the
 * HTML body is fetched through a MessagePresenter. The presenter reads the id back through
 * getMessageId and delivers the body to loadMessageContent. addData runs before the presenter is
 * created, so messageId is already set by the time the presenter can ask for it.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.message.presenter.MessagePresenter;
import com.drasazo.arg.userhxtxandroid.mvp.message.view.IMessageDetailView;
import com.drasazo.arg.userhxtxandroid.utils.DateFormatUtils;

import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_platform_notice_details)
public class PlatformNoticeDetailsActivity extends BaseActivity implements IMessageDetailView {

    @ViewInject(R.id.webview)
    private WebView webView;
    @ViewInject(R.id.txt_title)
    private TextView txt_title;
    @ViewInject(R.id.date)
    private TextView date;

    private MessagePresenter messagePresenter;

    private String messageId;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title.setText(getString(R.string.platform_notice));
        setStatusBar(true);
        addData();
        messagePresenter = new MessagePresenter(this);
        messagePresenter.loadMessageDetail(Const.MESSAGE_DETAIL);
    }

    private void addData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so this activity must be
        // started with a bundle holding "messageId", "title" and "date".
        messageId = bundle.getString("messageId");
        txt_title.setText(bundle.getString("title"));
        String dateStr = bundle.getString("date");

        // The date string is parsed and then formatted again, so the shown text follows
        // DateFormatUtils' output format; a string it cannot parse is shown as it is.
        Date date = DateFormatUtils.string2date(dateStr);
        if (date != null) dateStr = DateFormatUtils.date2String(date);

        this.date.setText(dateStr);
    }


    @Override
    public void loadMessageContent(String content) {
        // The HTML string is loaded with no base URL and UTF-8 encoding. SINGLE_COLUMN layout and
        // JavaScript are then switched on, and a plain WebViewClient keeps page navigation inside
        // this WebView instead of handing it to a browser.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
