/*
 * Presenter for the user center screen. Its public methods build a token-bearing parameter map and
 * send a typed request through the inherited CenterBizImpl, and the shared Handler parses each
 * JSON reply and drives ICenterView. Each request's type constant is the value the Handler
 * switches on, so a request and its reply branch must use the same constant.
 */
package com.drasazo.arg.userhxtxandroid.mvp.center.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.bean.UserIdentity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.center.model.impl.CenterBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.center.view.ICenterView;
import com.drasazo.arg.userhxtxandroid.utils.DecimalFormatUtils;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class CenterPresenter extends CenterBizImpl {
    /**
     * These values must stay distinct, because each one selects a reply branch in handleMessage.
     */
    private static final int TYPE_GET_DATA        = 0;
    private static final int TYPE_UN_MESSAGE_NUM  = 1;
    private static final int TYPE_GET_REAL_NAME   = 2;
    private static final int TYPE_GET_BANK_CARD   = 3;
    private static final int TYPE_GET_MY_RANK     = 4;
    private SweetAlertDialog dialog;
    private ICenterView iCenterView;

    /**
     * new Handler() binds to the Looper of the constructing thread and throws if that thread has
     * none, so the presenter must be built on a Looper thread, and replies update the view there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Every branch reads the reply body from the result key of the message Bundle.
            String jsonStr = msg.getData().getString("result");
            switch (msg.what){
                case TYPE_UN_MESSAGE_NUM:
                    // Inside this anonymous Handler the call resolves to its own private
                    // loadUnReadMessageNum(jsonStr), not to the presenter's public method of the
                    // same name that sends a request.
                    loadUnReadMessageNum(jsonStr);
                    break;

                case TYPE_GET_DATA:
                    // The data object must be present; its three balance fields are formatted into
                    // the top, left and right texts.
                    Map<String, Object> data = (Map<String, Object>) JsonUtils.getInstance().json2map(msg.getData().getString("result")).get("data");

                    iCenterView.getTopText().setText(DecimalFormatUtils.decimalFormat(data.get("totalBanlance")));
                    iCenterView.getLeftText().setText(DecimalFormatUtils.decimalFormat(data.get("capitalSum")));
                    iCenterView.getRightText().setText(DecimalFormatUtils.decimalFormat(data.get("actBalance")));

                    break;

                case TYPE_GET_REAL_NAME:
                    // A missing userIdentityDto opens authentication with null; otherwise a
                    // UserIdentity is built from the name, identity number and user ID.
                    Map<String, String> userIdentityMap = (Map<String, String>) ((Map<String, Object>) JsonUtils.getInstance().json2map(jsonStr).get("data")).get("userIdentityDto");
                    if(userIdentityMap != null){
                        UserIdentity userIdentity = new UserIdentity();
                        userIdentity.setIdcardName(userIdentityMap.get("idcardName"));
                        userIdentity.setIdentity(userIdentityMap.get("identity"));
                        userIdentity.setUserId(userIdentityMap.get("userId"));

                        iCenterView.toAuthenticationActivity(userIdentity);
                        break;
                    }

                    iCenterView.toAuthenticationActivity(null);
                    break;

                case TYPE_GET_BANK_CARD:
                    Map<String, Object> childMap = (Map<String, Object>) JsonUtils.getInstance().json2map(jsonStr).get("data");
                    userIdentityMap = (Map<String, String>) childMap.get("userIdentityDto");
                    Map<String, Object> bankcardMap = (Map<String, Object>) childMap.get("bankcardDto");
                    // Identity is checked first, so without it the view shows the not-bound error
                    // even when a card is present.
                    if(userIdentityMap == null){
                        iCenterView.errorNotBindUserInfo();
                        break;
                    }

                    if(bankcardMap != null){
                        // Each of these nine keys must hold a non-null value, since toString is
                        // called on every one.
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

                        iCenterView.toBankCardActivity(bankcard, null);
                        break;
                    }

                    // With no card yet, the view gets null plus the verified identity name.
                    iCenterView.toBankCardActivity(null, userIdentityMap.get("idcardName"));
                break;
                    case TYPE_GET_MY_RANK:
                        Map<String, Object> rankMap = JsonUtils.getInstance().json2map(msg.getData().getString("result"));
                        // An empty data string is stored as rank 0; otherwise the text is parsed,
                        // so data "12" stores 12 and non-numeric text throws
                        // NumberFormatException.
                        if(rankMap.get("data").toString().equals("")){
                            SPUtils.setParam(iCenterView.getContext(), "myRank", 0);
                        } else {
                            SPUtils.setParam(iCenterView.getContext(), "myRank", Integer.parseInt(rankMap.get("data").toString()));
                        }
                        // The rank is saved before navigating, so it is already in SPUtils when
                        // the view moves on.
                        iCenterView.toMyRankActivity();
                        break;
            }
        }

        private void loadUnReadMessageNum(String jsonStr) {
            // The data value is cast to String, so the server must send the count as a string.
            String msgNum = (String) JsonUtils.getInstance().json2map(jsonStr).get("data");
            iCenterView.loadUnReadMessageNum(msgNum);
        }
    };

    public CenterPresenter(ICenterView iCenterView){
        this.iCenterView = iCenterView;
        // One dialog per presenter, built from the view's context; getRealName and getRank pass it
        // with their requests.
        dialog = GeneralUtils.getSweetAlertDialog(iCenterView.getContext());
    }

    public void loadUnReadMessageNum(String url){
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getParam(iCenterView.getContext(), "token", "").toString());
        // A fixed source ID is sent alongside the stored token, and the token defaults to an empty
        // string when none is saved.
        map.put("sourceID", "001");

        doRequest(iCenterView.getContext(), url, map, handler, TYPE_UN_MESSAGE_NUM);
    }

    public void doGetData(){
        String urlStr = Const.MAIN_URL + Const.GET_USER_ACCOUNT;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", SPUtils.getParam(iCenterView.getContext(), "token", "").toString());
        doRequest(iCenterView.getContext(), urlStr, paramMap, handler, TYPE_GET_DATA);
    }

    public void getRealName(String url, int code){
        dialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getParam(iCenterView.getContext(), "token", ""));

        // Only code 2 selects the real-name reply; any other code, such as 3, is handled as a
        // bank-card lookup.
        int type = (code == 2) ? TYPE_GET_REAL_NAME : TYPE_GET_BANK_CARD;
        doRequest(iCenterView.getContext(), url, map, handler, dialog, type);
    }

    public void getRank() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getParam(iCenterView.getContext(), "token", ""));
        // The rank URL joins the shop base with the rank path rather than MAIN_URL.
        doRequest(iCenterView.getContext(), Const.MAIN_URL_SHOP + Const.SHOP_CENTER_RANK, map, handler, dialog, TYPE_GET_MY_RANK);
    }
}
