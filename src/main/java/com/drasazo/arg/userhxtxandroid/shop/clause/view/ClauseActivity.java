/*
 * Shows a titled web page: on view setup it applies the status bar style, sets the inherited title
 * from the intent's "title" extra, and loads the "content" extra into the bound WebView through
 * WebViewUtils.
 */
package com.drasazo.arg.userhxtxandroid.shop.clause.view;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.utils.WebViewUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_clause)
public class ClauseActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        setStatusBar(true);

        Bundle bundle = getIntent().getExtras();

        title.setText(bundle.getString("title"));

        WebViewUtils.initWebView(this, webView, bundle.getString("content"));
    }
}
