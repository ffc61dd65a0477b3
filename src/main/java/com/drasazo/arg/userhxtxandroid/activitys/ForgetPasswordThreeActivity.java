/*
 * Final step of password recovery. The submit button builds a ResetPasswordPresenter that reads,
 * through this view, the phone number passed in as the "phoneNumber" extra, the trimmed new
 * password and the stored token. The presenter also gets BaseActivity's activity stack through
 * getActivityStack.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.presenter.ResetPasswordPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.view.IResetPasswordView;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 找回密码最后一步：为上一步校验过的手机号设置新密码。
 */
@ContentView(R.layout.activity_forget_password_three)
public class ForgetPasswordThreeActivity extends BaseActivity implements IResetPasswordView {

    @ViewInject(R.id.edit_reset_new_pwd)
    private EditText edit_reset_new_pwd;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.reset_password));
    }

    @Event(R.id.btn_reset_submit)
    private void click(View view) {
        new ResetPasswordPresenter(this).doReset();
    }

    @Override
    public String getPhoneNumber() {
        // Read from the intent on every call; null if the screen was opened without a
        // "phoneNumber" extra.
        return getIntent().getStringExtra("phoneNumber");
    }

    @Override
    public String getNewPassword() {
        // Only leading and trailing spaces are dropped, so "  abc " becomes "abc" while inner
        // spaces stay.
        return edit_reset_new_pwd.getText().toString().trim();
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ActivityStack getActivityStack() {
        // Exposes BaseActivity's shared activityStack to the presenter.
        return activityStack;
    }
}
