/*
 * First step of password recovery. The user enters a phone number, the image code and an SMS code,
 * and ForgetPasswordPresenter reads them through the getters when next is tapped. The image
 * reloads on start and on each tap of it. Get-code disables its button and drives a one-second
 * countdown through handler and runnable, which share the timer field, while VerifyPresenter
 * requests a USER_FORGET_PWD code.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.presenter.ForgetPasswordPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.view.IForgetPasswordView;
import com.drasazo.arg.userhxtxandroid.mvp.verify.presenter.VerifyPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.verify.view.IVerifyView;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 找回密码第一步：校验手机号、图形验证码和短信验证码，通过后进入重置密码。
 */
@ContentView(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity implements IForgetPasswordView, IVerifyView {

    @ViewInject(R.id.edit_forget_phone)
    private EditText edit_forget_phone;
    @ViewInject(R.id.edit_forget_pic_code)
    private EditText edit_forget_pic_code;
    @ViewInject(R.id.iv_forget_pic_code)
    private ImageView iv_forget_pic_code;
    @ViewInject(R.id.edit_forget_msg_code)
    private EditText edit_forget_msg_code;
    @ViewInject(R.id.btn_forget_get_code)
    private Button btn_forget_get_code;

    private VerifyPresenter verifyPresenter;

    /**
     * 短信验证码重发倒计时（秒）
     */
    private int timer = 60;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.forget_password));
        verifyPresenter = new VerifyPresenter(this);
        loadPicVerify();
    }

    /**
     * 加载图形验证码；时间戳让每次都取一张新图
     */
    private void loadPicVerify() {
        x.image().bind(iv_forget_pic_code, Const.MAIN_URL + Const.GET_PIC_VERIFY + "?t=" + System.currentTimeMillis());
    }

    @Event({R.id.iv_forget_pic_code, R.id.btn_forget_get_code, R.id.btn_forget_next})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_forget_pic_code:
                loadPicVerify();
                break;
            case R.id.btn_forget_get_code:
                // Disabling the button first keeps repeated taps from starting a second countdown
                // on the same timer field.
                btn_forget_get_code.setEnabled(false);
                // post runs the first tick at once, so the button reads 59 right away rather than
                // 60.
                handler.post(runnable);
                verifyPresenter.doGetVerify(EnumUtils.getEnumByCodeAndEnumCode("SendSmsCode", "enumName", "USER_FORGET_PWD").getEnumCode());
                break;
            case R.id.btn_forget_next:
                // Each tap builds a fresh presenter that pulls the phone, image code and SMS code
                // from this view.
                new ForgetPasswordPresenter(this).doCheck();
                break;
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The value is decremented before it is shown: starting from 60, the labels run from
            // 59 down to 1, and at 0 the plain label returns.
            timer--;
            btn_forget_get_code.setText(getString(R.string.get_code) + "（" + timer + "）");
            if (timer == 0) {
                btn_forget_get_code.setText(getString(R.string.get_code));
                handler.removeCallbacks(runnable);
                // Resetting to 60 before re-enabling means the next tap starts a full countdown
                // again.
                timer = 60;
                btn_forget_get_code.setEnabled(true);
            } else {
                // Reschedules this same runnable every 1000 ms until timer reaches 0, so at most
                // one tick is pending at a time.
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and the runnable may touch views.
     */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Stops a running countdown so no tick touches the button after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public String getPhoneNumber() {
        return edit_forget_phone.getText().toString().trim();
    }

    @Override
    public String getValidateStr() {
        return edit_forget_pic_code.getText().toString().trim();
    }

    @Override
    public String getValidateCode() {
        return edit_forget_msg_code.getText().toString().trim();
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 验证码发送后留在本页
     */
    @Override
    public void toActivity() {

    }
}
