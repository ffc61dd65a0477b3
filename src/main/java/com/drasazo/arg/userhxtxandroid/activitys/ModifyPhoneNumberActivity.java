/*
 * Changes the account's phone number after the user enters the login password, the new number and
 * an SMS code. The activity is the view for two presenters. VerifyPresenter requests the code and
 * reads the target number through getPhoneNumber. ModifyPhoneNumberPresenter submits the change
 * using getLoginPassword, getNewPhoneNumber, getVerifyCode and getToken. Requesting a code
 * disables its button and starts a countdown on a main-thread Handler that re-enables the button
 * at zero and is cancelled in onDestroy, while a shared text watcher keeps trimmed field values
 * and enables submit only when all three are non-empty.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.mvp.modifyphonenumber.presenter.ModifyPhoneNumberPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.modifyphonenumber.view.IModifyPhoneNumberView;
import com.drasazo.arg.userhxtxandroid.mvp.verify.presenter.VerifyPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.verify.view.IVerifyView;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.StrCodeFilter;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改手机号
 */

@ContentView(R.layout.activity_modify_phone_number)
public class ModifyPhoneNumberActivity extends BaseActivity implements IVerifyView,IModifyPhoneNumberView{

    @ViewInject(R.id.edit_login_password)
    private EditText edit_login_password;
    @ViewInject(R.id.edit_new_phone_number)
    private EditText edit_new_phone_number;
    @ViewInject(R.id.edit_verify_code)
    private EditText edit_verify_code;
    @ViewInject(R.id.btn_get_verify_code)
    private Button btn_get_verify_code;
    @ViewInject(R.id.btn_to_modify)
    private Button btn_to_modify;

    /**
     * Trimmed values written by the watcher; null until the first edit.
     */
    private String loginPasswordStr;
    private String newPhoneNumberStr;
    private String verifyCodeStr;

    private VerifyPresenter verifyPresenter;
    private ModifyPhoneNumberPresenter modifyPhoneNumberPresenter;

    /**
     * Countdown counter; it is decremented before being shown, so the first label reads 59, and it
     * is put back to 60 when the countdown ends.
     */
    private int timer = 60;// 定义一个用于计时的变量

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.modify_phone_number));

        verifyPresenter = new VerifyPresenter(this);
        modifyPhoneNumberPresenter = new ModifyPhoneNumberPresenter(this);

        init();
    }

    private void init(){
        MyTextChangeListener myTextChangeListener = new MyTextChangeListener();
        edit_login_password.addTextChangedListener(myTextChangeListener);
        edit_new_phone_number.addTextChangedListener(myTextChangeListener);
        edit_verify_code.addTextChangedListener(myTextChangeListener);
        // Only the password field gets StrCodeFilter; the phone and code fields keep their default
        // input handling.
        edit_login_password.setKeyListener(new StrCodeFilter());
    }

    @Event({R.id.btn_get_verify_code,R.id.btn_to_modify})
    private void click(View view){
        if (view.getId() == R.id.btn_get_verify_code){
            // The code goes to the new number, so it must be typed in full first.
            if (newPhoneNumberStr == null || newPhoneNumberStr.length() != 11){
                ToastUtils.showShort(this,getString(R.string.phone_number_length_wrong));
                return;
            }
            // Disabling the button stops a second tap from posting the runnable again while a
            // countdown is running, since both would share one timer.
            btn_get_verify_code.setBackgroundResource(R.drawable.btn_code_no_click);
            btn_get_verify_code.setEnabled(false);
            // post runs the first tick right away; later ticks are scheduled from inside the
            // runnable.
            handler.post(runnable);// 用于启动/重启计时线程

            // The SMS type code is looked up in EnumUtils under the "USER_MODIFY_PHONE" name; the
            // countdown has already started before this request is made.
            verifyPresenter.doGetVerify(EnumUtils.getEnumByCodeAndEnumCode("SendSmsCode","enumName","USER_MODIFY_PHONE").getEnumCode());
        }else {
            // Checks run in order: password length at least 6, number length exactly 11, then a
            // non-empty code. Example: a 6-character password with a 10-digit number stops at the
            // phone-length toast, and the code is not looked at.
            if (loginPasswordStr.length() < 6){
                ToastUtils.showShort(this,getString(R.string.login_password_length_wrong));
            }else if (newPhoneNumberStr.length() != 11){
                ToastUtils.showShort(this,getString(R.string.phone_number_length_wrong));
            }else if (verifyCodeStr.equals("")){
                ToastUtils.showShort(this,getString(R.string.verify_code_cant_null));
            }else {
                modifyPhoneNumberPresenter.doModify();
            }
        }

    }

    /**
     * 生成验证码计时器
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: 60 becomes 59 on the first tick, and each later tick is posted 1000 ms after
            // the previous one. On the tick that reaches 0 the plain label, background and enabled
            // state are restored and timer returns to 60 instead of scheduling another tick. That
            // gives 60 ticks in all, the last about 59 seconds after the first.
            timer--;
            btn_get_verify_code.setText(getString(R.string.verify_code) + "（" + timer + "）");
            if (timer == 0){
                btn_get_verify_code.setText(getString(R.string.verify_code));
                // Drops any queued copy of this runnable.
                handler.removeCallbacks(runnable);// 停止计时线程
                timer = 60;// 计时变量恢复
                btn_get_verify_code.setBackgroundResource(R.drawable.btn_verify_code);
                btn_get_verify_code.setEnabled(true);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Created with the activity's fields on the main thread, so ticks run on the main looper and
     * may touch the views.
     */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Removes a pending tick so the countdown does not touch the views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public String getLoginPassword() {
        return loginPasswordStr;
    }

    @Override
    public String getNewPhoneNumber() {
        return newPhoneNumberStr;
    }

    @Override
    public String getVerifyCode() {
        return verifyCodeStr;
    }

    /**
     * Read again from SharedPreferences on each call; an empty string if no token is saved.
     */
    @Override
    public String getToken() {
        return SPUtils.getParam(this,"token","").toString();
    }

    /**
     * Returns the same value as getNewPhoneNumber, so the verification code is requested for the
     * new number.
     */
    @Override
    public String getPhoneNumber() {
        return newPhoneNumberStr;
    }

    @Override
    public void toActivity() {

    }

    /**
     * 输入框监听事件
     */
    class MyTextChangeListener implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit re-reads all three fields, because one watcher serves them all.
            loginPasswordStr = edit_login_password.getText().toString().trim();
            newPhoneNumberStr = edit_new_phone_number.getText().toString().trim();
            verifyCodeStr = edit_verify_code.getText().toString().trim();
            if (!loginPasswordStr.equals("") && !newPhoneNumberStr.equals("") && !verifyCodeStr.equals("")){
                btn_to_modify.setEnabled(true);
                btn_to_modify.setBackgroundResource(R.drawable.btn_border_radius_main);
            }else {
                btn_to_modify.setEnabled(false);
                btn_to_modify.setBackgroundResource(R.drawable.btn_border_radius_disable);
            }
        }
    }
}
