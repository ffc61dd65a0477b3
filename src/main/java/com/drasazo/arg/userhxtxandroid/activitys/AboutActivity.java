/*
 * Screen that shows platform information. onInitView sets the page title and hands this screen to
 * a new AboutPresenter and calls doGetData. The screen offers its context, the saved token, the
 * top ImageView and the content TextView through the IAboutView methods, so the presenter can fill
 * those views.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.mvp.about.presenter.AboutPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.about.view.IAboutView;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @describe：关于平台
 */
@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity implements IAboutView {

    @ViewInject(R.id.topImageView)
    private ImageView topImageView;

    @ViewInject(R.id.content)
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(true);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title.setText(getString(R.string.about_platform));
        new AboutPresenter(this).doGetData();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Returns the saved "token" parameter as a String, with an empty string passed as the
        // default when none is stored.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ImageView getTopImageView() {
        return topImageView;
    }

    @Override
    public TextView getContentTextView() {
        return content;
    }

}
