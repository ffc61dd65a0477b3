package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.db.utils.MyDbUtils;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.address.view.ReceiverAddressActivity;
import com.drasazo.arg.userhxtxandroid.shop.setting.biz.ISettingView;
import com.drasazo.arg.userhxtxandroid.shop.setting.presenter.SettingPresenter;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 设置: account and security, receiving addresses (shop), feedback, about, and logout.
 */
@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements ISettingView {

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.setting));
    }

    @Event({R.id.row_account_safe, R.id.row_address, R.id.row_feedback,
            R.id.row_about, R.id.btn_logout})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.row_account_safe:
                startActivity(AccountManageActivity.class);
                break;
            case R.id.row_address:
                // The shop's default address is loaded first (for the order screens); toActivity
                // then opens the address list.
                if (Const.SHOP_ENABLE) {
                    // The dialog is closed in toActivity once the default address has arrived.
                    showDialog();
                    // A new presenter per tap. It calls toActivity back when it is done.
                    new SettingPresenter(this).requestDefaultAddress();
                } else {
                    // With the shop switched off, only this toast appears and the address list is
                    // never opened.
                    ToastUtils.showShort(this, Const.SHOP_SYS_MSG);
                }
                break;
            case R.id.row_feedback:
                startActivity(SuggestFeedbackActivity.class);
                break;
            case R.id.row_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /**
     * Blanks the stored login (so no auto-login follows) and the token, closes every screen and
     * opens the login screen.
     */
    private void logout() {
        // The stored login and the token are cleared before any screen closes. The login screen
        // opened below therefore finds no session to reuse.
        MyDbUtils.loginout(x.getDb(MyDbUtils.getDbConfig()));
        SPUtils.setParam(this, "token", "");
        // LoginActivity is started only after the stack has been cleared, so it is not closed
        // along with the other screens.
        activityStack.clearAllActivity();
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * The default address has been loaded: open the address list in its manage mode (way 0).
     */
    @Override
    public void toActivity() {
        closeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("way", 0);
        startActivity(ReceiverAddressActivity.class, bundle);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Gives "" when no token has been stored, for example after logout.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }
}
