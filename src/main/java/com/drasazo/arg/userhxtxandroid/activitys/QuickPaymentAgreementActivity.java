/*
 * Shows the payment service agreement. It sets a fixed title, asks QuickPaymentAgreementPresenter
 * to fetch the agreement from Const.GET_QUICK_PAYMENT_AGREEMENT, and renders the returned HTML in
 * a WebView through loadContent. The layout comes from the xUtils @ContentView, while the two
 * views are bound by ButterKnife.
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

/**
 * { 快捷支付协议 }
 */
@ContentView(R.layout.activity_quickpaymentagreement)
public class QuickPaymentAgreementActivity extends BaseActivity implements IQuickPaymentAgreementView {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webView;

    private QuickPaymentAgreementPresenter presenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        tvTitle.setText("支付服务协议");
        presenter = new QuickPaymentAgreementPresenter(this);
        presenter.getQuickPaymentAgreement(Const.GET_QUICK_PAYMENT_AGREEMENT);
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loadContent(String content) {
        // The agreement HTML is loaded with no base URL, then given SINGLE_COLUMN layout and
        // JavaScript. A plain WebViewClient keeps navigation inside the WebView.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient());
    }
}
