/*
 * Loads wallet data and routes each reply to the view. Every request shows one dialog created in
 * the constructor and sends the stored token through WalletBiz.requestHttp along with a request
 * code. The shared handler parses the "result" JSON, takes its "data" object and switches on
 * msg.what to choose which fields to read. The identity and bankcard maps are kept in fields, so a
 * branch sees what an earlier reply stored unless it overwrites that map itself.
 */
package com.drasazo.arg.userhxtxandroid.mvp.wallet.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.bean.UserIdentity;
import com.drasazo.arg.userhxtxandroid.mvp.wallet.model.WalletBiz;
import com.drasazo.arg.userhxtxandroid.mvp.wallet.view.IWalletView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletPresenter {

    private WalletBiz walletBiz;
    private IWalletView walletView;
    /**
     * Set only by the GET_REAL_NAME and GET_BANK_CARD branches. It is null until one of them runs,
     * or when the reply had no userIdentityDto.
     */
    private Map<String, String> userIdentityMap;
    /**
     * Set only by the GET_BANK_CARD and WITHDRAWAL branches; it is null when that reply had no
     * bankcardDto.
     */
    private Map<String, Object> bankcardMap;
    private SweetAlertDialog dialog;

    /**
     * Codes that come back as msg.what. For example, loadAssets(url, GET_ASSETS) ends in
     * loadUserInfo, while the private 0 is used only by queryWithdrawalList.
     */
    public static final int GET_REAL_NAME = 1;
    public static final int GET_BANK_CARD = 2;
    public static final int WITHDRAWAL = 3;
    public static final int GET_ASSETS = 4;
    private static final int QUERY_WITHDRAWAL_LIST = 0;

    public WalletPresenter(IWalletView walletView) {
        this.walletView = walletView;
        walletBiz = new WalletBiz();
        dialog = GeneralUtils.getSweetAlertDialog(walletView.getContext());
    }

    /**
     * Page index and size go out as strings, along with the fixed sourceID "000".
     */
    public void queryWithdrawalList(String url) {
        dialog.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceID", "000");
        map.put("token", SPUtils.getParam(walletView.getContext(), "token", ""));
        map.put("pageIndex", String.valueOf(walletView.getPageIndex()));
        map.put("pageSize", String.valueOf(walletView.getPageSize()));

        walletBiz.requestHttp(walletView.getContext(), url, map, handler, dialog, QUERY_WITHDRAWAL_LIST);
    }

    /**
     * Only the token is sent. Because getRealName and loadAssets build the same request, the code
     * argument alone decides which handler branch reads the reply.
     */
    public void getRealName(String url, int code) {
        dialog.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getParam(walletView.getContext(), "token", ""));

        walletBiz.requestHttp(walletView.getContext(), url, map, handler, dialog, code);
    }

    public void loadAssets(String url, int code) {
        dialog.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getParam(walletView.getContext(), "token", ""));

        walletBiz.requestHttp(walletView.getContext(), url, map, handler, dialog, code);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Every branch reads the "data" object of the JSON found under the bundle key
            // "result". If a reply lacks "data", childMap is null and the get calls below throw.
            String jsonStr = msg.getData().getString("result");

            Map<String, Object> childMap = (Map) JsonUtils.getInstance().json2map(jsonStr).get("data");

            switch (msg.what) {
                case QUERY_WITHDRAWAL_LIST:
                    // The withdrawal list sits one level deeper, under data.data.
                    List<Map<String, Object>> dataList = (List<Map<String,Object>>)childMap.get("data");
                    walletView.loadWalletDataList(dataList);
                    break;
                case GET_REAL_NAME:
                    userIdentityMap = (Map) childMap.get("userIdentityDto");
                    toAuthenticationActivity();
                    break;
                case GET_BANK_CARD:
                    userIdentityMap = (Map) childMap.get("userIdentityDto");
                    bankcardMap = (Map) childMap.get("bankcardDto");
                    toBankCardActivity();
                    break;
                // Only the card map is refreshed here, so userIdentityMap keeps whatever an
                // earlier reply stored.
                case WITHDRAWAL:
                    bankcardMap = (Map) childMap.get("bankcardDto");
                    toWithdrawalActivity();
                    break;
                case GET_ASSETS:
                    Map<String, Object> userMap = (Map) childMap.get("userFundStatisticsDto");
                    walletView.loadUserInfo(userMap);
                    break;
            }


        }

        // When identity data is present, idcardName, identity and userId are copied into a
        // UserIdentity; otherwise null is passed on.
        private void toAuthenticationActivity() {
            if(userIdentityMap!=null) {
                UserIdentity userIdentity = new UserIdentity();
                userIdentity.setIdcardName(userIdentityMap.get("idcardName"));
                userIdentity.setIdentity(userIdentityMap.get("identity"));
                userIdentity.setUserId(userIdentityMap.get("userId"));
                walletView.toAuthenticationActivity(userIdentity);
            } else {
                walletView.toAuthenticationActivity(null);
            }

        }

        // The checks run in this order: no identity calls errorNotBindUserInfo, identity with a
        // card builds a Bankcard, and identity without a card passes null plus the idcardName.
        // Each card value is read through toString, so a null value under any of the nine keys
        // throws a NullPointerException.
        private void toBankCardActivity() {
            if(userIdentityMap==null){
                walletView.errorNotBindUserInfo();
            }else if (bankcardMap != null) {
                Bankcard bankcard = new Bankcard();
                bankcard.setId(bankcardMap.get("id").toString());
                bankcard.setIdentity(bankcardMap.get("identity").toString());
                bankcard.setBankAccount(bankcardMap.get("bankAccount").toString());
                bankcard.setBankId(bankcardMap.get("bankId").toString());
                bankcard.setBankLogo(bankcardMap.get("bankLogo").toString());
                bankcard.setBankName(bankcardMap.get("bankName").toString());
                bankcard.setBankPhone(bankcardMap.get("bankPhone").toString());
                bankcard.setCardType(bankcardMap.get("cardType").toString());
                bankcard.setRealName(bankcardMap.get("realName").toString());
                walletView.toBankCardActivity(bankcard, null);
            } else {
                walletView.toBankCardActivity(null, userIdentityMap.get("idcardName"));
            }
        }

        // Builds the same nine-field Bankcard as toBankCardActivity, or calls errorNotBindCardInfo
        // when no card map came back. No identity check is made here.
        private void toWithdrawalActivity() {
            if (bankcardMap != null) {
                Bankcard bankcard = new Bankcard();
                bankcard.setId(bankcardMap.get("id").toString());
                bankcard.setIdentity(bankcardMap.get("identity").toString());
                bankcard.setBankAccount(bankcardMap.get("bankAccount").toString());
                bankcard.setBankId(bankcardMap.get("bankId").toString());
                bankcard.setBankLogo(bankcardMap.get("bankLogo").toString());
                bankcard.setBankName(bankcardMap.get("bankName").toString());
                bankcard.setBankPhone(bankcardMap.get("bankPhone").toString());
                bankcard.setCardType(bankcardMap.get("cardType").toString());
                bankcard.setRealName(bankcardMap.get("realName").toString());

                walletView.toWithdrawalActivity(bankcard);
            } else {
                walletView.errorNotBindCardInfo();
            }
        }
    };
}
