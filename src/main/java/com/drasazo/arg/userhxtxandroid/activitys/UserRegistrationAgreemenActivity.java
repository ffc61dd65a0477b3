/*
 * Shows the registration agreement. On setup the activity sets its title and asks a
 * QuickPaymentAgreementPresenter to fetch the document selected by
 * Const.GET_USER_REGISTRATION_AGREEMENT. The HTML string then arrives through the view callback
 * loadContent and is rendered in a WebView.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.pay.presenter.QuickPaymentAgreementPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.pay.view.IQuickPaymentAgreementView;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_userregistrationagreemen)
public class UserRegistrationAgreemenActivity extends BaseActivity implements IQuickPaymentAgreementView {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.title)
    TextView tvTitle;
    private QuickPaymentAgreementPresenter presenter;
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        tvTitle.setText("用户注册协议");
        presenter=new QuickPaymentAgreementPresenter(this);
        presenter.getQuickPaymentAgreement(Const.GET_USER_REGISTRATION_AGREEMENT);
    }

    @Override
    public void loadContent(String content) {
        // With a null base URL, relative links in the HTML resolve against about:blank, and the
        // text is decoded as UTF-8.
        webView.loadDataWithBaseURL(null,content,"text/html","utf-8",null);
        // Single-column layout fits the text to the screen width, and JavaScript is enabled so
        // scripts in the agreement markup can run.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }


}
