/*
 * Shows a withdrawal form: the available money and a bank card arrive as Intent extras, the card
 * account appears masked in groups of four, and the typed amount is submitted through a
 * WithdrawalPresenter. The activity is the presenter's IWithdrawalView and answers it with the
 * stored token, the typed amount and the card id; success(String) shows the returned message and
 * closes the screen. The commit button is enabled only while the amount field holds text.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.withdrawal.presenter.WithdrawalPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.withdrawal.view.IWithdrawalView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_withdrawals)
public class WithdrawalActivity extends BaseActivity implements IWithdrawalView{

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.bt_commit)
    Button btnCommit;

    @BindView(R.id.bank_code)
    TextView bankCode;
    @BindView(R.id.bank_name)
    TextView bankName;

    @BindView(R.id.UnBundling)
    Button btnUnbind;

    private SweetAlertDialog dialog;
    private WithdrawalPresenter presenter;
    private Bankcard bankcard;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        initData();
        initBankCardData();
        etMoney.addTextChangedListener(new EditChangedListener());
    }

    private void initData() {
        // Both extras must be present: "money" as a String and a Serializable Bankcard under
        // "bankcard".
        Bundle bundle = this.getIntent().getExtras();
        tvMoney.setText(bundle.getString("money"));
        bankcard = (Bankcard) bundle.getSerializable("bankcard");
        btnUnbind.setVisibility(View.GONE);
        presenter = new WithdrawalPresenter(this);
        dialog = GeneralUtils.getSweetAlertDialog(this);
    }

    private void initBankCardData() {
        bankcard = (Bankcard) this.getIntent().getExtras().getSerializable("bankcard");
        bankCode.setText(formatBankCode(bankcard.getBankAccount()));
        bankName.setText(bankcard.getBankName());
    }

    private String formatBankCode(String bankCode) {
        // The account must have at least 16 characters, or substring throws; characters 12 to 15
        // are replaced with four asterisks and the rest is kept.
        bankCode = bankCode.substring(0,12) + "****" + bankCode.substring(16);
        StringBuilder newStr = new StringBuilder(bankCode);
        // There is one space per four characters. For 16 characters, length = 20, so spaces go in
        // at 0, 5, 10 and 15.
        int length = bankCode.length()/4 + bankCode.length();
        // Example with 19 characters, 1234567890123456789: it is masked to 123456789012****789,
        // length is 23, spaces go in at 0, 5, 10, 15 and 20, and after the leading space is
        // dropped the result is 1234 5678 9012 **** 789.
        for (int i = 0; i < length; i++) {
            if(i%5 == 0)
                newStr.insert(i," ");
        }
        newStr.deleteCharAt(0);
        return newStr.toString();
    }

    @OnClick({R.id.bt_commit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bt_commit:
                // The presenter was given this activity in initData, so the values it can read
                // come from the IWithdrawalView getters below.
                presenter.commitWithdrawals(Const.GET_WITHDRAWALS,dialog);
                break;
        }
    }

    @Override
    public void success() {
    }

    @Override
    public void success(String info) {
        ToastUtils.showShort(this,info);
        finish();
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(this,"token","").toString();
    }

    @Override
    public String getWithdrawalsAmount() {
        return etMoney.getText().toString();
    }

    @Override
    public String getBankCode() {
        // Sends the card record's id, not the account number shown on screen, turned into a String
        // by concatenation.
        return bankcard.getId()+"";
    }

    @Override
    public Context getContext() {
        return this;
    }

    class EditChangedListener implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text enables the button, even text that is not a number; an empty
            // field disables it again.
            if(s.length() > 0){
                btnCommit.setEnabled(true);
            }else {
                btnCommit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
