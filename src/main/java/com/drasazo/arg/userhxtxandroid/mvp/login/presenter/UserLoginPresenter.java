/*
 * Runs a login in two stages. login() posts the phone number and password to the main server, and
 * the reply reaches handler. The handler saves the profile and any bank card to shared
 * preferences, remembers or clears the credentials in the local database according to the view's
 * selection, then calls doShopLogin. doShopLogin posts shop credentials and the token just saved
 * through Retrofit, and onSuccess closes the dialog, opens the main activity and requests the
 * shop's enabled state. The second stage reads the token the first stage writes, so they must run
 * in this order.
 */
package com.drasazo.arg.userhxtxandroid.mvp.login.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.db.table.User;
import com.drasazo.arg.userhxtxandroid.db.utils.MyDbUtils;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.mvp.login.model.impl.UserBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.login.view.IUserLoginView;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.shop_enable.presenter.ShopEnablePresenter;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.MD5;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class UserLoginPresenter extends UserBizImpl implements ICommonHttpCallback {

    private IUserLoginView iUserLoginView;
    /**
     * The database is opened in the constructor from the app's database config and closed at the
     * end of handling the login reply.
     */
    private DbManager db;
    /**
     * A new dialog is created on each login() call and handed to the request helper with the call.
     */
    private SweetAlertDialog pDialog;

    public UserLoginPresenter(IUserLoginView iUserLoginView) {
        this.iUserLoginView = iUserLoginView;
        this.db = x.getDb(MyDbUtils.getDbConfig());
    }

    public void login() {
        pDialog = GeneralUtils.getSweetAlertDialog(iUserLoginView.getContext());
        pDialog.show();
        String url = Const.MAIN_URL + Const.LOGIN;
        HashMap<String, Object> map = new HashMap<>();
        map.put("userName", iUserLoginView.getPhoneNumber());
        map.put("password", iUserLoginView.getPassword());
        // sourceID is the enum code registered under the name USER_REQ in the RequestType table.
        map.put("sourceID", EnumUtils.getEnumByCodeAndEnumCode("RequestType", "enumName", "USER_REQ").getEnumCode());
        login(iUserLoginView.getContext(), url, map, handler, pDialog);
    }

    /**
     * 登录到商店
     */
    public void doShopLogin() {
        // This is called before the addParam calls, which fill the static RequestParams.paramMap
        // that is then posted.
        RequestParams.getInstance();
        RequestParams.addParam("loginName", iUserLoginView.getPhoneNumber());
        // The shop login sends an MD5 hash of the password with a fixed suffix appended, while
        // login() sends the password as entered.
        RequestParams.addParam("loginPassword", MD5.getMD5(iUserLoginView.getPassword() + "PASSWORD_SALT_PLACEHOLDER"));
        // This reads the token the handler has just saved, so it must run after the main login
        // reply is stored.
        RequestParams.addParam("hxtxToken", SPUtils.getParam(iUserLoginView.getContext(), "token", ""));
        RequestParams.addParam("employeeKind", 4);
        // The presenter is its own success callback, and CommonHttpCallback also receives the
        // view.
        RetrofitClient.getInstance().doPost(Const.SHOP_LOGIN, RequestParams.paramMap, new CommonHttpCallback(iUserLoginView.getContext(), this, iUserLoginView));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // This runs after the shop login succeeds. The shop-enable request reuses the token from
        // the main login.
        iUserLoginView.closeDialog();
        iUserLoginView.toMainActivity();
        new ShopEnablePresenter().requestShopEnable(iUserLoginView.getContext(), SPUtils.getParam(iUserLoginView.getContext(), "token", "").toString());
    }

    /**
     * 解析json
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // showDialog is called before parsing. The dialog is closed either in the catch below
            // on a parse error or in onSuccess after the shop login.
            iUserLoginView.showDialog();
            try {
                JSONObject jsonObject = new JSONObject(msg.getData().getString("result"));
                JSONObject data = jsonObject.getJSONObject("data");

                // Fields are written one at a time. If a later getString throws because its key is
                // missing, the keys written before it stay in preferences while the login stops in
                // the catch.
                SPUtils.setParam(iUserLoginView.getContext(), "avatar", data.getString("avatar"));
                SPUtils.setParam(iUserLoginView.getContext(), "identity", data.getString("identity"));
                SPUtils.setParam(iUserLoginView.getContext(), "loginName", data.getString("loginName"));
                SPUtils.setParam(iUserLoginView.getContext(), "name", data.getString("name"));
                SPUtils.setParam(iUserLoginView.getContext(), "operatorID", data.getString("operatorID"));
                SPUtils.setParam(iUserLoginView.getContext(), "phone", data.getString("phone"));
                SPUtils.setParam(iUserLoginView.getContext(), "requestType", data.getString("requestType"));
                SPUtils.setParam(iUserLoginView.getContext(), "token", data.getString("token"));
                SPUtils.setParam(iUserLoginView.getContext(), "email", data.getString("email"));

                SPUtils.setParam(iUserLoginView.getContext(), "inviteCode", data.getString("inviteCode"));
                // A user without a bank card has none (null): the card's fields are then not saved.
                JSONObject bankcardDto = data.optJSONObject("bankcardDto");
                if (bankcardDto != null) {
                    SPUtils.setParam(iUserLoginView.getContext(), "bankAccount", bankcardDto.getString("bankAccount"));
                    // bankId, cardType and id are stored as ints and the others as strings. The
                    // card's identity is stored under bankIdentity, so it does not overwrite the
                    // user's identity key.
                    SPUtils.setParam(iUserLoginView.getContext(), "bankId", bankcardDto.getInt("bankId"));
                    SPUtils.setParam(iUserLoginView.getContext(), "bankLogo", bankcardDto.getString("bankLogo"));
                    SPUtils.setParam(iUserLoginView.getContext(), "bankName", bankcardDto.getString("bankName"));
                    SPUtils.setParam(iUserLoginView.getContext(), "bankPhone", bankcardDto.getString("bankPhone"));
                    SPUtils.setParam(iUserLoginView.getContext(), "cardType", bankcardDto.getInt("cardType"));
                    SPUtils.setParam(iUserLoginView.getContext(), "id", bankcardDto.getInt("id"));
                    SPUtils.setParam(iUserLoginView.getContext(), "bankIdentity", bankcardDto.getString("identity"));
                    SPUtils.setParam(iUserLoginView.getContext(), "realName", bankcardDto.getString("realName"));
                }

            } catch (JSONException e) {
                // A reply without one of the user's fields is no login: nothing is remembered and
                // the shop login is not run with another login's token.
                e.printStackTrace();
                iUserLoginView.closeDialog();
                ToastUtils.showShort(iUserLoginView.getContext(), "json解析出错");
                return;
            }

            // When the view reports the option as selected, the credentials are kept in a User row
            // with id 1. Otherwise MyDbUtils.loginout is run on the database.
            if (iUserLoginView.getIsSelected()){
                try {
                    // Row 1 is always the one used, so only one remembered account exists. It is
                    // saved on first use and updated after that.
                    User user = db.findById(User.class, 1);
                    if (user == null) {
                        User newUser = new User();
                        newUser.setId(1);
                        newUser.setPhoneNumber(iUserLoginView.getPhoneNumber());
                        newUser.setPassword(iUserLoginView.getPassword());
                        db.save(newUser);
                    } else {
                        user.setPhoneNumber(iUserLoginView.getPhoneNumber());
                        user.setPassword(iUserLoginView.getPassword());
                        db.saveOrUpdate(user);
                    }
                } catch (DbException e) {
                }
            }else {
                MyDbUtils.loginout(db);
            }
            // The database is closed after either branch, before the shop login starts.
            MyDbUtils.closeDb(db);
            // The second stage is reached only after the reply was parsed, because the catch above
            // returns before this point.
            doShopLogin();
        }
    };
}
