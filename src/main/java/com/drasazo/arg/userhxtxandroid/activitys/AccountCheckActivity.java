/*
 * Collects an account name and has AccountCheckPresenter check it; the presenter reads its input
 * through getUserName, getSourceID and getContext. When it calls toActivity, RegisterActivity
 * opens with the trimmed name under "userName" and this screen closes.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.mvp.accountcheck.presenter.AccountCheckPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.accountcheck.view.IAccountCheckView;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 账户验证：注册前先验证该账号能否加入，通过后带着账号进入注册页。
 */
@ContentView(R.layout.activity_account_check)
public class AccountCheckActivity extends BaseActivity implements IAccountCheckView {

    @ViewInject(R.id.edit_check_account)
    private EditText edit_check_account;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.account_check));
    }

    @Event(R.id.btn_check_next)
    private void click(View view) {
        // Each tap builds its own presenter, which pulls the current field values from this view.
        new AccountCheckPresenter(this).doCheck();
    }

    @Override
    public String getUserName() {
        return edit_check_account.getText().toString().trim();
    }

    @Override
    public String getSourceID() {
        // Sends the code of the RequestType entry whose enumName is USER_REQ. This relies on the
        // enum list being loaded, which LoginActivity checks before it opens this screen.
        return EnumUtils.getEnumByCodeAndEnumCode("RequestType", "enumName", "USER_REQ").getEnumCode();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void toActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("userName", getUserName());
        startActivity(RegisterActivity.class, bundle);
        // finish drops the check screen, so going back from registration does not return here.
        finish();
    }
}
