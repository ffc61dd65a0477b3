/*
 * Shows the bank card passed in the launching intent, masks its identity and account numbers, and
 * lets the user unbind it after getting an SMS code. onInitView builds the two presenters, the
 * 60-second countdown and the dialog first, then initData reads the "bankcard" extra. Every getter
 * below reads that extra or the code field, so it must be set before any button is pressed. The
 * unbind button is enabled only while the code field holds text. The IBankCardView getters supply
 * the token, card id, account, bank phone and typed code to the presenters, and finishActivity
 * shows a toast and closes the screen.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.bank.presenter.BankCardPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.bank.view.IBankCardView;
import com.drasazo.arg.userhxtxandroid.mvp.verify.presenter.VerifyPresenter;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;
import com.drasazo.arg.userhxtxandroid.widget.CountDownTimerUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_mycard)
public class MyBankCardActivity extends BaseActivity implements IBankCardView {

    @BindView(R.id.layout_unBind)
    LinearLayout layoutUnbind;
    @BindView(R.id.bank_code)
    TextView bankCode;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.et_verification_code)
    EditText editTextVerificationCode;
    @BindView(R.id.btn_verification_code)
    Button btnVerification;
    @BindView(R.id.bt_unbind_bank)
    Button btnUnbind;
    @BindView(R.id.tv_userName)
    TextView userName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    /**
     * 银行卡信息
     */
    private Bankcard bankcard;
    /**
     * 倒计时工具类
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * 发送验证码的Presenter
     */
    private VerifyPresenter verifyPresenter;
    /**
     * 我的银行卡的Presenter
     */
    private BankCardPresenter presenter;

    private SweetAlertDialog dialog;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.my_bank_card));
        initParams();
        initData();
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        verifyPresenter = new VerifyPresenter(this);
        presenter = new BankCardPresenter(this);
        //初始化倒计时
        mCountDownTimerUtils = new CountDownTimerUtils(btnVerification, 60000L, 1000L);
        dialog = GeneralUtils.getSweetAlertDialog(this);
        //editText监听器，输入验证码之后 再启用解绑按钮
        editTextVerificationCode.addTextChangedListener(new EditChangedListener());
    }

    /**
     * 展示数据
     */
    private void initData() {
        //获取传递过来的数据
        bankcard = (Bankcard) getIntent().getExtras().getSerializable("bankcard");
        // A missing "bankcard" extra fails one line earlier, on getSerializable or the cast,
        // before any label is filled.
        userName.setText(bankcard.getRealName());
        tvIdentity.setText(formatIdentity(bankcard.getIdentity()));
        bankCode.setText(formatBankCode(bankcard.getBankAccount()));
        bankName.setText(bankcard.getBankName());
    }

    /**
     * Keeps the first three and last two characters and masks the rest with a fixed pattern. For
     * example, "110101199001011234" becomes "110 *** **** *34". An identity shorter than three
     * characters throws StringIndexOutOfBoundsException.
     */
    private String formatIdentity(String identity) {
        return identity.substring(0, 3) + " *** **** *" + identity.substring(identity.length() - 2);
    }

    private String formatBankCode(String bankCode) {
        // Replaces characters 12 to 15 with "****", so the account must be at least 16 characters
        // long. For example, "6222021234567890123" becomes "622202123456****123".
        String newBankCode = bankCode.substring(0, 12) + "****" + bankCode.substring(16);
        StringBuilder sb = new StringBuilder(newBankCode);
        // Each group of four characters gains one space, so the loop runs over the final spaced
        // length, n/4 + n. For 19 characters that is 4 + 19 = 23.
        int length = newBankCode.length() / 4 + newBankCode.length();
        for (int i = 0; i < length; i++) {
            // Inserts a space at positions 0, 5, 10, 15 and 20, so each group keeps four
            // characters after the earlier inserts. "622202123456****123" becomes " 6222 0212 3456
            // **** 123".
            if (i % 5 == 0) {
                sb.insert(i, " ");
            }
        }
        // Removes the space inserted at position 0, giving "6222 0212 3456 **** 123".
        sb.deleteCharAt(0);
        return sb.toString();
    }

    @OnClick({R.id.UnBundling, R.id.btn_verification_code, R.id.bt_unbind_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            //解绑
            case R.id.UnBundling:
                layoutUnbind.setVisibility(View.VISIBLE);
                break;
            //获取短信验证码
            case R.id.btn_verification_code:
                // The countdown on the code button starts before the request is sent, whatever the
                // request's outcome.
                mCountDownTimerUtils.start();
                // Looks up the SendSmsCode entry whose enumName is "USER_CANCEL_BANKCARD" and
                // sends its code as the SMS purpose.
                verifyPresenter.doGetVerify(EnumUtils.getEnumByCodeAndEnumCode("SendSmsCode", "enumName", "USER_CANCEL_BANKCARD").getEnumCode());
                break;
            //解绑银行卡
            case R.id.bt_unbind_bank:
                dialog.show();
                // The presenter receives the dialog already showing.
                presenter.unBindCard(Const.DELETE_BANK_CODE, dialog);
                break;
        }
    }

    /**
     * editText监听器类
     */
    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text enables unbinding. Length and format are left to the server.
            if (s.length() > 0) {
                btnUnbind.setEnabled(true);
            } else {
                btnUnbind.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Reads the token saved under "token", with "" when none is stored.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public String getPhoneNumber() {
        // The phone given to the presenters is the bank phone stored on the card.
        return bankcard.getBankPhone();
    }

    @Override
    public void toActivity() {
    }

    @Override
    public void finishActivity() {
        // Called by the presenter once unbinding is done. It shows a toast and closes, returning
        // to the previous screen.
        ToastUtils.showShort(this, "解绑成功");
        finish();
    }

    @Override
    public String getCardID() {
        return bankcard.getId();
    }

    @Override
    public String getBankCode() {
        return bankcard.getBankAccount();
    }

    @Override
    public String getValidateCode() {
        return editTextVerificationCode.getText().toString();
    }
}
