/*
 * Lets the user enter a real name and an ID card number and submit them for real-name
 * verification, or shows an identity already on record as read-only. onInitView creates the
 * presenter and a progress dialog, fills and locks the fields when the intent carries a
 * UserIdentity, and then attaches the input checks. Two text watchers share the flags check_name
 * and check_number. Each edit updates its own flag and its tick or cross icon, and the Next button
 * is enabled only while both flags are true. Pressing Next shows the dialog and asks the presenter
 * to upload the data. toBindCardActivity moves on to card binding with the entered name.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.bean.UserIdentity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.authentication.presenter.AuthenticationPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.authentication.view.IAuthenticationView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.IDCard;

import java.text.ParseException;

import org.xutils.view.annotation.ContentView;

@ContentView(value = R.layout.activity_authentication)
public class AuthenticationActivity extends BaseActivity implements IAuthenticationView {

    /**
     * The same object as this, kept for the Glide calls inside the inner watcher class.
     */
    private Context context;

    private AuthenticationPresenter presenter;

    private SweetAlertDialog dialog;

    private static final int TYPE_NAME = 0;
    private static final int TYPE_NUM = 1;

    /**
     * Written by the watchers and read together in afterTextChanged. Both start false.
     */
    private boolean check_name = false;
    private boolean check_number = false;

    @BindView(R.id.et_name)
    EditText editName;

    @BindView(R.id.et_number)
    EditText editNumber;

    @BindView(R.id.check_name)
    ImageView checkName;

    @BindView(R.id.check_number)
    ImageView checkNumber;

    @BindView(R.id.bt_next)
    Button btnNext;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        context = this;
        title.setText(getString(R.string.id_card_certification));

        // Runs before initEditView, so text set in isBind is already in place before any watcher
        // is attached, and it sets no flags.
        initParams();
        isBind();
        initEditView();
    }

    private void initParams() {
        presenter = new AuthenticationPresenter(this);

        dialog = GeneralUtils.getSweetAlertDialog(this);
    }

    /**
     * 判断是否绑定过
     */
    private void isBind() {
        Bundle bundle = this.getIntent().getExtras();
        // A missing or null "userIdentity" extra leaves the form editable for a new entry.
        UserIdentity userIdentity = (UserIdentity) bundle.getSerializable("userIdentity");

        if (userIdentity != null) {
            editName.setText(userIdentity.getIdcardName());
            editNumber.setText(userIdentity.getIdentity());

            editName.setEnabled(false);
            editNumber.setEnabled(false);

            // With both fields locked there is nothing to submit, so Next is hidden.
            btnNext.setVisibility(View.GONE);
        }
    }

    private void initEditView() {
        editName.addTextChangedListener(new EditChangedListener(TYPE_NAME));
        editNumber.addTextChangedListener(new EditChangedListener(TYPE_NUM));

        // Restricts typing to digits and an uppercase X. TYPE_CLASS_PHONE brings up a phone-style
        // keypad.
        editNumber.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    @Override
    public void toBindCardActivity(boolean result) {
        Bundle bundle = new Bundle();
        // Only the entered name is passed on, under "name".
        bundle.putString("name", editName.getText().toString());
        startActivity(BindCardActivity.class, bundle);
    }

    @Override
    public String getName() {
        return editName.getText().toString();
    }

    @Override
    public String getIdNumber() {
        return editNumber.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                dialog.show();
                // The dialog is handed over with the request. It was shown on the line above, so
                // it is visible while the request runs.
                presenter.uploadData2Server(Const.VALIDATE_REAL_NAME, dialog); //验证实名认证
                break;
            default:
                break;
        }
    }

    class EditChangedListener implements TextWatcher {

        /**
         * Either TYPE_NAME or TYPE_NUM, choosing which field this watcher checks.
         */
        private int editType;

        public EditChangedListener(int editType) {
            this.editType = editType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (editType) {
                case TYPE_NAME:
                    // A name counts as valid once it has at least one character.
                    if (s.length() > 0) {
                        Glide.with(context).load(R.mipmap.right).into(checkName);
                        check_name = true;
                    } else {
                        Glide.with(context).load(R.mipmap.wrong).into(checkName);
                        check_name = false;
                    }
                    break;
                case TYPE_NUM:
                    try {
                        // Validity is decided by IDCard.IDCardValidate on the whole current text,
                        // not only on the part that changed.
                        if (IDCard.IDCardValidate(s.toString())) {
                            Glide.with(context).load(R.mipmap.right).into(checkNumber);
                            check_number = true;
                        } else {
                            Glide.with(context).load(R.mipmap.wrong).into(checkNumber);
                            check_number = false;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after onTextChanged for the same edit, so the flag set there is already
            // current. For example, a valid name with an invalid number keeps Next disabled.
            if (check_name && check_number) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        }
    }

}
