/*
 * Gives AboutPresenter its request token, a context, and the image and text views that it fills.
 */
package com.drasazo.arg.userhxtxandroid.mvp.about.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视图 界面 接口规范
 */

public interface IAboutView {
    String getToken();
    Context getContext();
    ImageView getTopImageView();
    TextView getContentTextView();
}
