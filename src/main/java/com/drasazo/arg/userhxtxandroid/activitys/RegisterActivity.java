/*
 * Registration form for an account the previous screen has already checked. The phone field is
 * pre-filled from the intent, and a picture captcha is loaded from the server. The get-code button
 * starts a countdown and asks VerifyPresenter for a user-registration SMS code. The register
 * button hands off to a new RegisterPresenter, which reads the form through the getters below and
 * ends in toRegisterSuccessActivity. The click handler, the countdown Runnable and onDestroy share
 * timer and handler: the click starts the chain, the runnable ends it at zero, and onDestroy cuts
 * it off early.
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
import com.drasazo.arg.userhxtxandroid.mvp.register.presenter.RegisterPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.register.view.IRegisterView;
import com.drasazo.arg.userhxtxandroid.mvp.verify.presenter.VerifyPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.verify.view.IVerifyView;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 注册（账户验证通过后进入）：手机号、图形验证码、短信验证码、密码，可查看用户注册协议。
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements IRegisterView, IVerifyView {

    @ViewInject(R.id.edit_register_phone)
    private EditText edit_register_phone;
    @ViewInject(R.id.edit_register_pic_code)
    private EditText edit_register_pic_code;
    @ViewInject(R.id.iv_register_pic_code)
    private ImageView iv_register_pic_code;
    @ViewInject(R.id.edit_register_msg_code)
    private EditText edit_register_msg_code;
    @ViewInject(R.id.btn_register_get_code)
    private Button btn_register_get_code;
    @ViewInject(R.id.edit_register_pwd)
    private EditText edit_register_pwd;

    /**
     * Created once in onInitView and reused for every code request on this screen.
     */
    private VerifyPresenter verifyPresenter;

    /**
     * 短信验证码重发倒计时（秒）
     */
    private int timer = 60;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.register));
        edit_register_phone.setText(getIntent().getStringExtra("userName"));   // 账户验证页验证过的账号
        verifyPresenter = new VerifyPresenter(this);
        loadPicVerify();
    }

    /**
     * 加载图形验证码；时间戳让每次都取一张新图
     */
    private void loadPicVerify() {
        x.image().bind(iv_register_pic_code, Const.MAIN_URL + Const.GET_PIC_VERIFY + "?t=" + System.currentTimeMillis());
    }

    @Event({R.id.iv_register_pic_code, R.id.btn_register_get_code, R.id.tv_register_agreement, R.id.btn_register})
    private void click(View view) {
        // Each case matches one id in the @Event list; tapping the captcha image just fetches a
        // fresh picture.
        switch (view.getId()) {
            case R.id.iv_register_pic_code:
                loadPicVerify();
                break;
            case R.id.btn_register_get_code:
                // The button is disabled before the countdown starts, so a second tap cannot post
                // a second runnable chain while the first is counting. Only the runnable enables
                // it again, once it reaches zero.
                btn_register_get_code.setEnabled(false);
                handler.post(runnable);
                // Looks up the SendSmsCode entry whose enumName is USER_REG and sends its code, so
                // the server sends a registration code rather than another kind.
                verifyPresenter.doGetVerify(EnumUtils.getEnumByCodeAndEnumCode("SendSmsCode", "enumName", "USER_REG").getEnumCode());
                break;
            case R.id.tv_register_agreement:
                startActivity(UserRegistrationAgreemenActivity.class);
                break;
            case R.id.btn_register:
                // A fresh presenter for each tap, built from this activity as its view.
                new RegisterPresenter(this).doRegister();
                break;
        }
    }

    /**
     * Each run decrements before drawing, so the first run, posted at once, shows 59. Run k
     * happens about k-1 seconds after the tap and shows 60-k. Run 60 lands at about 59 seconds
     * with timer 0, restores the plain label and enables the button again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer--;
            btn_register_get_code.setText(getString(R.string.get_code) + "（" + timer + "）");
            if (timer == 0) {
                btn_register_get_code.setText(getString(R.string.get_code));
                // Clears any pending post of this runnable; this branch posts nothing more, so the
                // chain stops here.
                handler.removeCallbacks(runnable);
                // Restored so the next tap counts down from 60 again.
                timer = 60;
                btn_register_get_code.setEnabled(true);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread, so
     * the runnable may change the button's text and state.
     */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Stops a running countdown so it does not keep updating views after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each of the four getters returns trimmed field text, so surrounding spaces never reach the
     * presenter and an empty field gives "".
     */
    @Override
    public String getPhoneNumber() {
        return edit_register_phone.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return edit_register_pwd.getText().toString().trim();
    }

    @Override
    public String getPicVerify() {
        return edit_register_pic_code.getText().toString().trim();
    }

    @Override
    public String getMsgVerify() {
        return edit_register_msg_code.getText().toString().trim();
    }

    /**
     * 没有注册成功页：提示后回到登录页
     */
    @Override
    public void toRegisterSuccessActivity() {
        ToastUtils.showLong(this, getString(R.string.register_success));
        finish();
    }

    @Override
    public String getToken() {
        // The stored login token, or "" when none has been saved.
        return SPUtils.getParam(this, "token", "").toString();
    }

    /**
     * 验证码发送后留在本页
     */
    @Override
    public void toActivity() {

    }
}
