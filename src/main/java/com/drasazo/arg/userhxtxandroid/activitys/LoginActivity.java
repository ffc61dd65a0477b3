/*
 * Login screen that makes sure the app-wide enum list from App.getEnum() is loaded before any
 * action runs. If the launcher did not fetch the list and it is still missing, onInitView starts a
 * fetch that reports back on enumHandler. Every button tap checks again and, while the list is
 * missing, starts another fetch instead of acting. Once the list is loaded, login goes through
 * UserLoginPresenter, which reads the phone, password, remember flag and token from this view and
 * can call toMainActivity.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drasazo.arg.userhxtxandroid.App;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.HttpEnumUtils;
import com.drasazo.arg.userhxtxandroid.mvp.login.presenter.UserLoginPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.login.view.IUserLoginView;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录页：手机号 + 密码登录，可记住密码（供启动页自动登录），并进入注册和找回密码。
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements IUserLoginView {

    @ViewInject(R.id.edit_login_phone)
    private EditText edit_login_phone;
    @ViewInject(R.id.edit_login_pwd)
    private EditText edit_login_pwd;
    @ViewInject(R.id.cb_login_remember)
    private CheckBox cb_login_remember;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        // 启动页没有取到枚举时先取枚举，登录要用 RequestType/USER_REQ
        if (!getIntent().getBooleanExtra("isGetEnum", false) && App.getEnum().getEnumList() == null) {
            // No reference to the fetcher is kept; its outcome comes back only through
            // enumHandler.
            new HttpEnumUtils(this, enumHandler);
        }
    }

    Handler enumHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only failure is reported. A message with isGetEnum true stays silent, and a missing
            // key reads as false and shows init_failed.
            if (!msg.getData().getBoolean("isGetEnum")) {
                ToastUtils.showShort(LoginActivity.this, getString(R.string.init_failed));
            }
        }
    };

    @Event({R.id.btn_login, R.id.tv_login_register, R.id.tv_login_forget})
    private void click(View view) {
        // Guards all three buttons, not just login, because the registration and recovery screens
        // also read enum codes, such as USER_REQ and USER_FORGET_PWD.
        if (App.getEnum().getEnumList() == null) {
            ToastUtils.showShort(this, getString(R.string.initializing));
            new HttpEnumUtils(this, enumHandler);
            // The tap itself is dropped; the user has to tap again once the fetch has finished.
            return;
        }
        switch (view.getId()) {
            case R.id.btn_login:
                // 每次登录新建 presenter：它在第一次回复后就关闭了自己的数据库
                new UserLoginPresenter(this).login();
                break;
            case R.id.tv_login_register:
                startActivity(AccountCheckActivity.class);
                break;
            case R.id.tv_login_forget:
                startActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPassword() {
        return edit_login_pwd.getText().toString().trim();
    }

    @Override
    public boolean getIsSelected() {
        return cb_login_remember.isChecked();
    }

    @Override
    public String getPhoneNumber() {
        return edit_login_phone.getText().toString().trim();
    }

    @Override
    public void toMainActivity() {
        startActivity(MainActivity.class);
        // Login is finished, so going back from MainActivity does not return to this screen.
        finish();
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {

    }
}
