/*
 * Invite code entry screen. It extends plain Activity, so it runs xUtils view injection itself in
 * onCreate. A text watcher keeps invateCodeStr as the trimmed input and enables the OK button only
 * while that text is non-empty. Tapping OK submits through AddInvitePresenter, which can read the
 * code via getInviteCode, but only when the code is exactly eight characters. The close icon hides
 * the keyboard and finishes the screen.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.mvp.addinvite.presenter.AddInvitePresenter;
import com.drasazo.arg.userhxtxandroid.mvp.addinvite.view.IAddInviteView;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @describe：添加邀请码
 */
@ContentView(R.layout.activity_add_commender)
public class AddCommenderActivity extends Activity implements IAddInviteView {

    @ViewInject(R.id.invate_code)
    private EditText invate_code;
    @ViewInject(R.id.btn_ok)
    private Button btn_ok;

    /**
     * Trimmed input kept by the watcher; it stays null until the first text change, which the
     * click check guards with TextUtils.isEmpty.
     */
    private String invateCodeStr;

    private AddInvitePresenter addInvitePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, because the @ViewInject fields are null until injection fills
        // them.
        x.view().inject(this);
        init();
    }

    private void init() {
        MyTextChangeListener myTextChangeListener = new MyTextChangeListener();
        invate_code.addTextChangedListener(myTextChangeListener);

        addInvitePresenter = new AddInvitePresenter(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getInviteCode() {
        return invateCodeStr;
    }

    class MyTextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            invateCodeStr = invate_code.getText().toString().trim();
            if (invateCodeStr.equals("")) {
                btn_ok.setEnabled(false);
                btn_ok.setBackgroundResource(R.drawable.btn_border_radius_disable);
            } else {
                btn_ok.setEnabled(true);
                btn_ok.setBackgroundResource(R.drawable.btn_border_radius_main);
            }
        }
    }

    @Event({R.id.icon_close, R.id.btn_ok})
    private void click(View view) {
        if (view.getId() == R.id.icon_close) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the clicked view's window token before the screen
            // finishes.
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            finish();
        } else {
            // A non-empty code of the wrong length, for example 7 characters, still has the button
            // enabled but ends here with the "enter an 8-digit invite code" toast instead of being
            // submitted.
            if (!TextUtils.isEmpty(invateCodeStr) && invateCodeStr.length() == 8) {
                addInvitePresenter.doAdd();
            } else {
                ToastUtils.showLong(this, "请输入8位邀请码");
            }
        }
    }

}
