/*
 * Binds a bank card to the logged-in account. On start it asks BankCardPresenter for the issuing
 * banks, which arrive through queryIssueBank and fill the spinner; bankList keeps the same order,
 * so a spinner position maps back to a bank's id and name. The code button starts a countdown and
 * asks VerifyPresenter for a USER_BIND_BANKCARD SMS code. The bind button runs local checks in
 * order and only then shows the dialog and calls bindCard2Server. Both presenters read the form
 * through the getters, and finishActivity shows the success toast and closes the page.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.bank.presenter.BankCardPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.bank.view.IBindBankCardView;
import com.drasazo.arg.userhxtxandroid.mvp.verify.presenter.VerifyPresenter;
import com.drasazo.arg.userhxtxandroid.utils.CheckBankCard;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;
import com.drasazo.arg.userhxtxandroid.widget.CountDownTimerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @describe：绑定银行卡。持卡人为实名认证的姓名（extra "name"），开户银行来自服务器，
 * 验证码发往银行预留手机号，同意支付服务协议后提交。
 */
@ContentView(R.layout.activity_bind_card)
public class BindCardActivity extends BaseActivity implements IBindBankCardView {

    @ViewInject(R.id.tv_card_holder)
    private TextView tvCardHolder;

    @ViewInject(R.id.et_bank_code)
    private EditText etBankCode;

    @ViewInject(R.id.sp_issue_bank)
    private Spinner spIssueBank;

    @ViewInject(R.id.et_bank_phone)
    private EditText etBankPhone;

    @ViewInject(R.id.et_verification_code)
    private EditText etVerificationCode;

    @ViewInject(R.id.btn_verification_code)
    private Button btnVerification;

    @ViewInject(R.id.cb_agreement)
    private CheckBox cbAgreement;

    /**
     * Card holder name from the extra "name", shown read-only and returned by getName; it is null
     * if the extra is absent.
     */
    private String name;

    /**
     * 开户银行列表（id、name、logo），与下拉框的位置一一对应
     */
    private List<Map<String, Object>> bankList = new ArrayList<>();

    private BankCardPresenter presenter;

    private VerifyPresenter verifyPresenter;

    private CountDownTimerUtils mCountDownTimerUtils;

    private SweetAlertDialog dialog;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.bind_card));

        name = getIntent().getStringExtra("name");
        tvCardHolder.setText(name);

        presenter = new BankCardPresenter(this);
        verifyPresenter = new VerifyPresenter(this);
        mCountDownTimerUtils = new CountDownTimerUtils(btnVerification, 60000L, 1000L);
        dialog = GeneralUtils.getSweetAlertDialog(this);

        // The bank list arrives asynchronously. Until queryIssueBank runs, bankList is empty and
        // getIssueBank returns null, so a bind attempt only gets the choose-bank toast.
        presenter.queryIssueBank(Const.QUERY_ISSUE_BANK);
    }

    @Event({R.id.btn_verification_code, R.id.tv_agreement, R.id.bt_bind_card})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.btn_verification_code:
                // Only the length is checked: a trimmed entry of exactly 11 characters passes, and
                // a 10-digit number is rejected here before the countdown starts.
                if (getPhoneNumber().length() != 11) {
                    ToastUtils.showShort(this, getString(R.string.phone_number_length_wrong));
                    break;
                }
                // The countdown starts as soon as the request is made, without waiting for any
                // reply.
                mCountDownTimerUtils.start();
                verifyPresenter.doGetVerify(EnumUtils.getEnumByCodeAndEnumCode("SendSmsCode", "enumName", "USER_BIND_BANKCARD").getEnumCode());
                break;
            case R.id.tv_agreement:
                startActivity(QuickPaymentAgreementActivity.class);
                break;
            case R.id.bt_bind_card:
                // The checks run in a fixed order and only the first failure is shown: card
                // number, then bank chosen, then phone length, then code present, then agreement
                // ticked. For example, with a bad card number and no bank chosen, only the
                // card-number toast appears.
                if (!CheckBankCard.checkBankCard(getBankCode())) {
                    ToastUtils.showShort(this, getString(R.string.bank_code_wrong));
                } else if (getIssueBank() == null) {
                    ToastUtils.showShort(this, getString(R.string.choose_issue_bank));
                } else if (getPhoneNumber().length() != 11) {
                    ToastUtils.showShort(this, getString(R.string.phone_number_length_wrong));
                } else if (getValidateCode().equals("")) {
                    ToastUtils.showShort(this, getString(R.string.verify_code_cant_null));
                } else if (!cbAgreement.isChecked()) {
                    ToastUtils.showShort(this, getString(R.string.agree_agreement));
                } else {
                    // Reached only when all five checks pass. The same dialog created in
                    // onInitView is reused for every attempt.
                    dialog.show();
                    presenter.bindCard2Server(Const.ADDBANKCODE, dialog);
                }
                break;
        }
    }

    /**
     * 服务器返回的开户银行填入下拉框
     */
    @Override
    public void queryIssueBank(List<Map<String, Object>> list) {
        // bankList is replaced rather than appended to, and names is built in the same iteration
        // order, so spinner position i always refers to bankList.get(i). Each entry needs a
        // non-null "name" value.
        bankList = list;
        List<String> names = new ArrayList<>();
        for (Map<String, Object> bank : list) {
            names.add(bank.get("name").toString());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spIssueBank.setAdapter(adapter);
    }

    /**
     * Maps the spinner's selection back to a bank entry. getSelectedItemPosition is -1 when there
     * is no selection or adapter, and the upper bound covers a list shorter than the spinner; both
     * cases give null.
     */
    private Map<String, Object> getChosenBank() {
        int position = spIssueBank.getSelectedItemPosition();
        return position < 0 || position >= bankList.size() ? null : bankList.get(position);
    }

    @Override
    public void finishActivity() {
        ToastUtils.showShort(this, getString(R.string.bind_success));
        finish();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPhoneNumber() {
        return etBankPhone.getText().toString().trim();
    }

    @Override
    public String getBankCode() {
        // Spaces are removed everywhere, not just at the ends, so "6222 0212 3456" is sent as
        // "622202123456".
        return etBankCode.getText().toString().replace(" ", "");
    }

    @Override
    public String getBankName() {
        Map<String, Object> bank = getChosenBank();
        return bank == null ? null : bank.get("name").toString();
    }

    @Override
    public String getIssueBank() {
        Map<String, Object> bank = getChosenBank();
        // The bank's "id", not its display name, is what getIssueBank supplies. A null here means
        // no bank was chosen, and click refuses to bind.
        return bank == null ? null : bank.get("id").toString();
    }

    @Override
    public String getValidateCode() {
        return etVerificationCode.getText().toString().trim();
    }

    @Override
    public String getToken() {
        // The login token saved in preferences, or an empty string if none was stored.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 验证码发送成功后无需跳转
     */
    @Override
    public void toActivity() {
    }
}
