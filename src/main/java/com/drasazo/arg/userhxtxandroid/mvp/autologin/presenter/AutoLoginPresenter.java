/*
 * Runs a two-step automatic login. doAutoLogin posts the user name and password to the main login
 * URL, and handler reads the reply. On status 1, saveData copies the user's fields into
 * SharedPreferences and writes the credentials to the local database row with id 1. doLoginShop
 * then posts a second login to the shop URL, and mHandler reads that reply and opens MainActivity
 * on success. An empty reply, any other status, or unparsable JSON sends either handler to the
 * login screen. Both requests use the inherited login method, and the credentials kept by
 * doAutoLogin feed the later steps, so doAutoLogin must start the chain.
 */
package com.drasazo.arg.userhxtxandroid.mvp.autologin.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.activitys.LoginActivity;
import com.drasazo.arg.userhxtxandroid.activitys.MainActivity;
import com.drasazo.arg.userhxtxandroid.db.table.User;
import com.drasazo.arg.userhxtxandroid.db.utils.MyDbUtils;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.autologin.model.impl.AutoLoginBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.autologin.view.IAutoLoginView;
import com.drasazo.arg.userhxtxandroid.shop.shop_enable.presenter.ShopEnablePresenter;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.LogUtils;
import com.drasazo.arg.userhxtxandroid.utils.MD5;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class AutoLoginPresenter extends AutoLoginBizImpl {
    /**
     * Opened when the presenter is built and handed to MyDbUtils.closeDb at the end of saveData,
     * so it serves one login run.
     */
    private DbManager db = x.getDb(MyDbUtils.getDbConfig());
    private IAutoLoginView iAutoLoginView;
    /**
     * Set by doAutoLogin, then read by saveData for the database row and by doLoginShop for the
     * shop request. It stays null until doAutoLogin runs.
     */
    private String userName;
    private String password;

    public AutoLoginPresenter(IAutoLoginView iAutoLoginView) {
        this.iAutoLoginView = iAutoLoginView;
    }


    public void doAutoLogin(String userName, String password) {
        this.userName = userName;
        this.password = password;
        String urlStr = Const.MAIN_URL + Const.LOGIN;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("userName", userName);
        paramMap.put("password", password);
        // sourceID is the enum code that EnumUtils finds for USER_REQ under RequestType.
        paramMap.put("sourceID", EnumUtils.getEnumByCodeAndEnumCode("RequestType", "enumName", "USER_REQ").getEnumCode());
        // The reply to this request goes to handler, not mHandler.
        login(iAutoLoginView.getContext(), urlStr, paramMap, handler);
    }

    /**
     * Created with no Looper argument, so messages run on the looper of the thread that builds the
     * presenter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("result");
            // An empty result opens the login screen and finishes only the current activity,
            // without clearing the activity stack.
            if (result.equals("")) {
                iAutoLoginView.getContext().startActivity(new Intent(iAutoLoginView.getContext(), LoginActivity.class));
                iAutoLoginView.getActivity().finish();
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // A missing or non-integer status throws JSONException into the catch below.
                    // For example, status 1 continues to saveData, status 2 shows the expiry
                    // toast, and status 0 or 3 shows the server's own message.
                    switch (jsonObject.getInt("status")) {
                        case 1:
                            // Only this branch continues the chain; saveData ends by calling
                            // doLoginShop.
                            saveData(result);
                            break;
                        case 2:
                            ActivityStack.instance.clearAllActivity();
                            // Unlike the empty-result branch, every activity is cleared first and
                            // none is finished explicitly.
                            iAutoLoginView.getContext().startActivity(new Intent(iAutoLoginView.getContext(), LoginActivity.class));
                            ToastUtils.showLong(iAutoLoginView.getContext(), "身份过期，请重新登录");
                            break;
                        default:
                            ActivityStack.instance.clearAllActivity();
                            iAutoLoginView.getContext().startActivity(new Intent(iAutoLoginView.getContext(), LoginActivity.class));
                            ToastUtils.showLong(iAutoLoginView.getContext(), jsonObject.getString("message"));
                            break;
                    }
                } catch (JSONException e) {
                    // Also covers a status that is not 2 or 1 when the reply has no message field.
                    e.printStackTrace();
                    ToastUtils.showShort(iAutoLoginView.getContext(), "json解析出错");
                    ActivityStack.instance.clearAllActivity();
                    iAutoLoginView.getContext().startActivity(new Intent(iAutoLoginView.getContext(), LoginActivity.class));
                }
            }
        }
    };
    /**
     * Reads the shop login reply; its branches match handler's except status 1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("result");
            LogUtils.d(result);
            if (result.equals("")) {
                iAutoLoginView.getContext().startActivity(new Intent(iAutoLoginView.getContext(), LoginActivity.class));
                iAutoLoginView.getActivity().finish();
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    switch (jsonObject.getInt("status")) {
                        case 1:
                            // The shop login succeeded, so MainActivity replaces the current
                            // screen.
                            iAutoLoginView.getContext().startActivity(new Intent(iAutoLoginView.getContext(), MainActivity.class));
                            iAutoLoginView.getActivity().finish();
                            //开业回调
                            ShopEnablePresenter shopEnablePresenter = new ShopEnablePresenter();
                            // The token passed here was written to SharedPreferences by saveData
                            // before the shop login was sent.
                            shopEnablePresenter.requestShopEnable(iAutoLoginView.getContext(), SPUtils.getParam(iAutoLoginView.getContext(), "token", "").toString());
                            break;
                        case 2:
                            ActivityStack.instance.clearAllActivity();
                            iAutoLoginView.getContext().startActivity(new Intent(iAutoLoginView.getContext(), LoginActivity.class));
                            ToastUtils.showLong(iAutoLoginView.getContext(), "身份过期，请重新登录");
                            break;
                        default:
                            ActivityStack.instance.clearAllActivity();
                            iAutoLoginView.getContext().startActivity(new Intent(iAutoLoginView.getContext(), LoginActivity.class));
                            ToastUtils.showLong(iAutoLoginView.getContext(), jsonObject.getString("message"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(iAutoLoginView.getContext(), "json解析出错");
                    ActivityStack.instance.clearAllActivity();
                    iAutoLoginView.getContext().startActivity(new Intent(iAutoLoginView.getContext(), LoginActivity.class));
                }
            }
        }
    };

    /**
     * 保存数据，进入下一步
     *
     * @param result 服务器返回的结果
     */
    private void saveData(String result) {
        //将服务器返回的值保存到SharedPreferences中
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            // A reply without a data object throws straight into the catch, so nothing is saved.
            JSONObject data = jsonObject.getJSONObject("data");


            SPUtils.setParam(iAutoLoginView.getContext(), "avatar", data.getString("avatar"));
            SPUtils.setParam(iAutoLoginView.getContext(), "identity", data.getString("identity"));
            SPUtils.setParam(iAutoLoginView.getContext(), "loginName", data.getString("loginName"));
            SPUtils.setParam(iAutoLoginView.getContext(), "name", data.getString("name"));
            SPUtils.setParam(iAutoLoginView.getContext(), "operatorID", data.getString("operatorID"));
            SPUtils.setParam(iAutoLoginView.getContext(), "phone", data.getString("phone"));
            SPUtils.setParam(iAutoLoginView.getContext(), "requestType", data.getString("requestType"));
            SPUtils.setParam(iAutoLoginView.getContext(), "token", data.getString("token"));
            SPUtils.setParam(iAutoLoginView.getContext(), "email", data.getString("email"));

            SPUtils.setParam(iAutoLoginView.getContext(), "inviteCode", data.getString("inviteCode"));
            // A user without a bank card has none (null): the card's fields are then not saved.
            JSONObject bankcardDto = data.optJSONObject("bankcardDto");
            if (bankcardDto != null) {
                // A card object that lacks any one of these fields also lands in the catch below.
                // By then the user fields above have already been passed to SPUtils.
                SPUtils.setParam(iAutoLoginView.getContext(), "bankAccount", bankcardDto.getString("bankAccount"));
                SPUtils.setParam(iAutoLoginView.getContext(), "bankId", bankcardDto.getInt("bankId"));
                SPUtils.setParam(iAutoLoginView.getContext(), "bankLogo", bankcardDto.getString("bankLogo"));
                SPUtils.setParam(iAutoLoginView.getContext(), "bankName", bankcardDto.getString("bankName"));
                SPUtils.setParam(iAutoLoginView.getContext(), "bankPhone", bankcardDto.getString("bankPhone"));
                SPUtils.setParam(iAutoLoginView.getContext(), "cardType", bankcardDto.getInt("cardType"));
                SPUtils.setParam(iAutoLoginView.getContext(), "id", bankcardDto.getInt("id"));
                SPUtils.setParam(iAutoLoginView.getContext(), "bankIdentity", bankcardDto.getString("identity"));
                SPUtils.setParam(iAutoLoginView.getContext(), "realName", bankcardDto.getString("realName"));
            }

        } catch (JSONException e) {
            // A reply without one of the user's fields is no login: the login screen opens, and
            // the shop login is not run with another login's token.
            e.printStackTrace();
            ToastUtils.showShort(iAutoLoginView.getContext(), "json解析出错");
            ActivityStack.instance.clearAllActivity();
            // The return keeps the database write and doLoginShop from running for this reply.
            iAutoLoginView.getContext().startActivity(new Intent(iAutoLoginView.getContext(), LoginActivity.class));
            return;
        }
        //直接添加或者更新数据库中的指定数据
        try {
            // The local table holds the credentials in a single row with id 1, so each login
            // overwrites the last one.
            User user = db.findById(User.class, 1);
            if (user == null) {
                User newUser = new User();
                newUser.setId(1);
                // The user name and the password passed to doAutoLogin are stored as they came.
                newUser.setPhoneNumber(userName);
                newUser.setPassword(password);
                // A new row is saved with save; an existing row is updated through saveOrUpdate.
                db.save(newUser);
            } else {
                user.setPhoneNumber(userName);
                user.setPassword(password);
                db.saveOrUpdate(user);
            }

        } catch (DbException e) {

        }
        // A DbException is caught without action, so the database is still closed and the shop
        // login still runs.
        MyDbUtils.closeDb(db);

        //调用登陆店铺
        doLoginShop();

    }

    /**
     * 登录店铺
     */
    private void doLoginShop() {
        // userName and password must already be set by doAutoLogin.
        String urlStr = Const.MAIN_URL_SHOP + Const.SHOP_LOGIN;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("loginName", userName);
        // The password is hashed with a fixed suffix appended. For example, "123456" is sent as
        // the MD5 of "123456" followed by that suffix.
        paramMap.put("loginPassword", MD5.getMD5(password + "YOUR_PASSWORD_SALT"));
        // This is the token saveData just stored; it falls back to an empty string if none was
        // saved.
        paramMap.put("hxtxToken", SPUtils.getParam(iAutoLoginView.getContext(), "token", ""));
        // employeeKind is always sent as 4.
        paramMap.put("employeeKind", 4);
        // Reuses the inherited login, but the reply goes to mHandler.
        login(iAutoLoginView.getContext(), urlStr, paramMap, mHandler);
    }
}
