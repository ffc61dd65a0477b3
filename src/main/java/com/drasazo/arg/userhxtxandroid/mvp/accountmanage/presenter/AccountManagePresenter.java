/*
 * Loads the user's real-name and bank-card records to decide where the account screen goes next.
 * getRealName shows a dialog that is reused across calls and sends the stored token to the given
 * URL. The reply arrives at the handler, which stores the identity and card maps in fields, then
 * either opens the bank-card screen with a filled Bankcard or reports which binding is missing.
 * The view must already give a context at construction, because the dialog is built there.
 */
package com.drasazo.arg.userhxtxandroid.mvp.accountmanage.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.mvp.accountmanage.model.AccountManageBiz;
import com.drasazo.arg.userhxtxandroid.mvp.accountmanage.view.IAccountManageView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountManagePresenter {
    private IAccountManageView view;
    private SweetAlertDialog dialog;
    private AccountManageBiz biz;
    private Map<String, Object> bankcardMap;
    private Map<String, String> userIdentityMap;

    public AccountManagePresenter(IAccountManageView view) {
        this.view = view;
        biz = new AccountManageBiz();
        dialog = GeneralUtils.getSweetAlertDialog(view.getContext());
    }

    //获取用户实名信息判断是否绑定过
    public void getRealName(String url) {
        dialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getParam(view.getContext(), "token", ""));
        biz.requestHttp(view.getContext(), url, map, handler, dialog);
    }

    //处理获取银行卡信息
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Expects the reply JSON under the bundle key "result", holding a "data" object with
            // "userIdentityDto" and "bankcardDto"; if either is absent, that field is left null.
            String jsonStr = msg.getData().getString("result");
            Map<String, Object> jsonToMap = JsonUtils.getInstance().json2map(jsonStr);
            Map<String, Object> childMap = (Map<String, Object>) jsonToMap.get("data");
            userIdentityMap = (Map<String, String>) childMap.get("userIdentityDto");
            bankcardMap = (Map<String, Object>) childMap.get("bankcardDto");
            toBankCardActivity();
        }

        //跳转到银行卡界面
        private void toBankCardActivity() {
            // A missing identity wins: the card is not examined, so an unverified user gets the
            // identity error even when card data came back.
            if (userIdentityMap == null) {
                view.errorNotBindUserInfo();
                return;
            }
            if (bankcardMap != null) {
                Bankcard bankcard = new Bankcard();
                // Each of the nine keys must be present with a non-null value, because every value
                // is turned into a string with toString().
                bankcard.setId(bankcardMap.get("id").toString());
                bankcard.setIdentity(bankcardMap.get("identity").toString());
                bankcard.setBankAccount(bankcardMap.get("bankAccount").toString());
                bankcard.setBankId(bankcardMap.get("bankId").toString());
                bankcard.setBankLogo(bankcardMap.get("bankLogo").toString());
                bankcard.setBankName(bankcardMap.get("bankName").toString());
                bankcard.setBankPhone(bankcardMap.get("bankPhone").toString());
                bankcard.setCardType(bankcardMap.get("cardType").toString());
                bankcard.setRealName(bankcardMap.get("realName").toString());
                view.toBankCardActivity(bankcard);
            } else {
                view.errorNotBindCardInfo();
            }
        }
    };
}
