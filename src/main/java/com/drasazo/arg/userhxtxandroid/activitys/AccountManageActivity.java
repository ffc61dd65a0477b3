/*
 * Account and security screen. It shows the saved avatar and login name, and lists three fixed
 * entries through a SimpleAdapter. Taps are routed by position: the phone number and password
 * entries open their activities directly. The bank card entry goes through AccountManagePresenter
 * instead. toBankCardActivity and the two error callbacks, which each show a toast, are the view
 * methods the presenter can call, and getContext and getToken are offered to it as well.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.custom.CircleImageView;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.accountmanage.presenter.AccountManagePresenter;
import com.drasazo.arg.userhxtxandroid.mvp.accountmanage.view.IAccountManageView;
import com.drasazo.arg.userhxtxandroid.utils.GlideUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @describe：帐户与安全，设置
 */
@ContentView(R.layout.activity_account_manage)
public class AccountManageActivity extends BaseActivity implements IAccountManageView {

    @ViewInject(R.id.avatar)
    private CircleImageView avatar;

    @ViewInject(R.id.name)
    private TextView name;

    @ViewInject(R.id.listView)
    private ListView listView;

    private SimpleAdapter adapter;

    private ArrayList<HashMap<String, Object>> arrayList;

    private AccountManagePresenter presenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.account_safe));

        // The stored avatar path is appended to Const.QN_WEB_URL to form the image address; an
        // empty stored value leaves only the base URL.
        GlideUtils.loadImage(this, Const.QN_WEB_URL + SPUtils.getParam(this, "avatar", ""), avatar, 0);
        // An empty or missing login name shows the placeholder "未设置" (not set) instead of a blank
        // field.
        if (SPUtils.getParam(this, "loginName", "").toString().equals("")) {
            name.setText("未设置");
        } else {
            name.setText(SPUtils.getParam(this, "loginName", "").toString());
        }

        init();
        // Created after init, but only item clicks use it, so it exists before any tap can arrive.
        presenter = new AccountManagePresenter(this);
    }

    private void init() {
        arrayList = new ArrayList<>();

        // Order matters: onItemClick maps positions 0, 1 and 2 to bank card, phone number and
        // password, in this order.
        String[] titles = {getString(R.string.my_bank_card),
                getString(R.string.modify_phone_number),
                getString(R.string.modify_password)};

        for (String title : titles) {
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("title", title);
            arrayList.add(dataMap);
        }

        // Each map's "title" value is bound to the R.id.title TextView of adapter_layout_text.
        adapter = new SimpleAdapter(this, arrayList, R.layout.adapter_layout_text, new String[]{"title"}, new int[]{R.id.title});
        listView.setAdapter(adapter);
    }

    @Event(value = {R.id.listView}, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // The bank card page is not opened directly. The presenter's getRealName is called
                // with Const.INFORMATIONVALIDATION, and the card page only opens if
                // toBankCardActivity is called back.
                presenter.getRealName(Const.INFORMATIONVALIDATION);
                break;
            case 1:
                startActivity(new Intent(this, ModifyPhoneNumberActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
        }
    }

    @Override
    public void toBankCardActivity(Bankcard bankcard) {
        Bundle bundle = new Bundle();
        // The card travels as a Serializable extra under the key "bankcard", which the receiving
        // screen has to read with the same key.
        bundle.putSerializable("bankcard", bankcard);
        startActivity(MyBankCardActivity.class, bundle);
    }

    @Override
    public void errorNotBindCardInfo() {
        ToastUtils.showShort(this, "请先绑定银行卡");
    }

    @Override
    public void errorNotBindUserInfo() {
        ToastUtils.showShort(this, "请先实名认证");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(this, "token", "").toString();
    }

}
