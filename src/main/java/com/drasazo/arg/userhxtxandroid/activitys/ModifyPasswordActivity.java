/*
 * Lets the user change their password by entering the current one and the new one twice. A single
 * watcher on all three fields keeps trimmed copies and enables the button only when none is empty.
 * Each field also gets a StrCodeFilter key listener. On click the values are checked in a fixed
 * order and the first failure shows its toast; only when all pass does
 * ModifyPasswordPresenter.doModify run, reading the values back through getCurrentPassword and
 * getNewPassword.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.mvp.modifypassword.presenter.ModifyPasswordPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.modifypassword.view.IModifyPasswordView;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.StrCodeFilter;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改密码
 */

@ContentView(R.layout.activity_modify_password)
public class ModifyPasswordActivity extends BaseActivity implements IModifyPasswordView {

    @ViewInject(R.id.edit_last_password)
    private EditText edit_last_password;
    @ViewInject(R.id.edit_new_password)
    private EditText edit_new_password;
    @ViewInject(R.id.edit_new_password_again)
    private EditText edit_new_password_again;
    @ViewInject(R.id.btn_to_modify)
    private Button btn_to_modify;

    private ModifyPasswordPresenter modifyPasswordPresenter;

    /**
     * Trimmed copies written by the watcher; they stay null until the first edit.
     */
    private String currentPasswordStr;
    private String newPasswordStr;
    /**
     * Used only for the equality check in click; the presenter never reads it.
     */
    private String newPasswordAgainStr;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.modify_password));

        modifyPasswordPresenter = new ModifyPasswordPresenter(this);

        init();
    }

    private void init(){
        MyTextChangeListener myTextChangeListener = new MyTextChangeListener();
        edit_last_password.addTextChangedListener(myTextChangeListener);
        edit_new_password.addTextChangedListener(myTextChangeListener);
        edit_new_password_again.addTextChangedListener(myTextChangeListener);

        // Each field gets its own StrCodeFilter, which replaces the EditText's default key
        // listener and so controls which keystrokes are accepted.
        edit_last_password.setKeyListener(new StrCodeFilter());
        edit_new_password.setKeyListener(new StrCodeFilter());
        edit_new_password_again.setKeyListener(new StrCodeFilter());
    }

    @Event(R.id.btn_to_modify)
    private void click(View view){
        // Checks run in order: current length at least 6, new length at least 6, both new entries
        // equal, then GeneralUtils.isLetterDigit. Example: current "abc123", new "abc1234", repeat
        // "abc1235" passes both length checks and stops at the mismatch toast before the format
        // check is reached.
        if (currentPasswordStr.length() < 6){
            ToastUtils.showShort(this,getString(R.string.lass_password_length_wrong));
        }else if (newPasswordStr.length() < 6){
            ToastUtils.showShort(this,getString(R.string.new_password_length_wrong));
        }else if (!newPasswordStr.equals(newPasswordAgainStr)){
            ToastUtils.showShort(this,getString(R.string.password_not_same));
        }else if (!GeneralUtils.isLetterDigit(newPasswordStr)){
            ToastUtils.showShort(this,"请输入正确的密码格式");
        }else {
            modifyPasswordPresenter.doModify();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Hands the activityStack inherited from BaseActivity to the presenter through the view
     * interface.
     */
    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public String getCurrentPassword() {
        return currentPasswordStr;
    }

    @Override
    public String getNewPassword() {
        return newPasswordStr;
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
            currentPasswordStr = edit_last_password.getText().toString().trim();
            newPasswordStr = edit_new_password.getText().toString().trim();
            newPasswordAgainStr = edit_new_password_again.getText().toString().trim();
            // Only emptiness is checked here; length, matching and format are left to click.
            // Because of trim, a field holding only spaces counts as empty.
            if (!currentPasswordStr.equals("") && !newPasswordStr.equals("") && !newPasswordAgainStr.equals("")){
                btn_to_modify.setEnabled(true);
                btn_to_modify.setBackgroundResource(R.drawable.btn_border_radius_main);
            }else {
                btn_to_modify.setEnabled(false);
                btn_to_modify.setBackgroundResource(R.drawable.btn_border_radius_disable);
            }
        }
    }

}
