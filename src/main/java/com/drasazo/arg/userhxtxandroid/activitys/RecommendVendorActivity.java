/*
 * A form for recommending a merchant. One TextWatcher is shared by all four EditTexts; after any
 * edit it copies their trimmed text into string fields and enables the commit button only when all
 * four are non-empty. On commit the phone value must be 11 characters, and then
 * VendorInputPresenter.commitInput runs; the presenter can read the values through getInfoMap.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.mvp.vendorinput.presenter.VendorInputPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.vendorinput.view.IVendorInputView;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_recommend_vendor)
public class RecommendVendorActivity extends BaseActivity implements IVendorInputView{

    @ViewInject(R.id.business_name)
    private EditText business_name;
    @ViewInject(R.id.phone_number)
    private EditText phone_number;
    @ViewInject(R.id.principal_name)
    private EditText principal_name;
    @ViewInject(R.id.address)
    private EditText address;
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    /**
     * Trimmed copies of the four inputs, all refreshed together by MyTextChangeListener. They stay
     * null until the first edit to any field.
     */
    private String businessNameStr;
    private String phoneNumberStr;
    private String principalNameStr;
    private String addressStr;

    private VendorInputPresenter vendorInputPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title.setText(getString(R.string.vendor_input));
        setStatusBar(true);
        init();
        vendorInputPresenter = new VendorInputPresenter(this);
    }

    private void init() {
        MyTextChangeListener myTextChangeListener = new MyTextChangeListener();
        business_name.addTextChangedListener(myTextChangeListener);
        phone_number.addTextChangedListener(myTextChangeListener);
        principal_name.addTextChangedListener(myTextChangeListener);
        address.addTextChangedListener(myTextChangeListener);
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
    public HashMap<String, String> getInfoMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Keys the presenter receives; a value is null if no field has been edited yet.
        map.put("mchName", businessNameStr);
        map.put("mchPhone", phoneNumberStr);
        map.put("mchRealName", principalNameStr);
        map.put("mchAddress", addressStr);
        return map;
    }

    @Event(R.id.btn_commit)
    private void click(View view){
        // Only the length of the trimmed phone text is checked. " 13800000000 " trims to 11
        // characters and passes, while "1380000000" has 10 and shows the toast. A null value (no
        // edit yet) also shows the toast.
        if (TextUtils.isEmpty(phoneNumberStr) || phoneNumberStr.length() != 11)
            ToastUtils.showLong(this, "请输入11位电话号码");
        else
            vendorInputPresenter.commitInput();
    }

    /**
     * A single instance listens to all four fields and re-reads every field on each change, no
     * matter which one changed.
     */
    class MyTextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            businessNameStr = business_name.getText().toString().trim();
            phoneNumberStr = phone_number.getText().toString().trim();
            principalNameStr = principal_name.getText().toString().trim();
            addressStr = address.getText().toString().trim();

            // Any empty field disables the button and swaps in the disabled background; all four
            // filled restores the main background.
            if (businessNameStr.equals("") || phoneNumberStr.equals("") || principalNameStr.equals("") || addressStr.equals("")){
                btn_commit.setEnabled(false);
                btn_commit.setBackgroundResource(R.drawable.btn_border_radius_disable);
            } else {
                btn_commit.setEnabled(true);
                btn_commit.setBackgroundResource(R.drawable.btn_border_radius_main);
            }
        }
    }
}
