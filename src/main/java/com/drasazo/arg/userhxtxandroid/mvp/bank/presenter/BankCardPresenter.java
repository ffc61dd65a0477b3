/*
 * Drives bank-card unbinding, binding and issuing-bank lookup through one BindCardBiz. Each
 * request is tagged with a type code that the handler reads back from msg.what to route the reply.
 * An instance serves one view: the IBankCardView constructor backs unBindCard, and the
 * IBindBankCardView constructor backs bindCard2Server and queryIssueBank. Each method therefore
 * needs the matching constructor, because the other view field stays null.
 */
package com.drasazo.arg.userhxtxandroid.mvp.bank.presenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.mvp.bank.model.BindCardBiz;
import com.drasazo.arg.userhxtxandroid.mvp.bank.view.IBankCardView;
import com.drasazo.arg.userhxtxandroid.mvp.bank.view.IBindBankCardView;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardPresenter {
    /**
     * Type codes go to requestHttp and return as msg.what, so the three values must stay distinct.
     */
    private static final int TYPE_ISSUE_BANK = 0;
    private static final int TYPE_UN_BINDCARD = 1;
    private static final int TYPE_BINDCARD = 2;
    private IBankCardView bankCardView;
    private IBindBankCardView bindBankCardView;
    private BindCardBiz bindCardBiz = null;

    public BankCardPresenter(IBankCardView bankCardView) {
        this.bankCardView = bankCardView;
        bindCardBiz = new BindCardBiz();
    }

    public BankCardPresenter(IBindBankCardView bindBankCardView) {
        this.bindBankCardView = bindBankCardView;
        this.bindCardBiz = new BindCardBiz();
    }

    /**
     * Sends the token, card id and validation code from the card view; method fills the position
     * the other presenters use for the URL.
     */
    public void unBindCard(String method, Dialog mDialog) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", bankCardView.getToken());
        map.put("cardID", bankCardView.getCardID());
        map.put("validateCode", bankCardView.getValidateCode());
        bindCardBiz.requestHttp(bankCardView.getContext(), method, map, handler, mDialog, TYPE_UN_BINDCARD);
    }

    /**
     * Collects the holder name, bank code, issuing bank, bank name, phone number and validation
     * code along with the token, and the dialog travels with the request.
     */
    public void bindCard2Server(String method,Dialog mDialog) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", bindBankCardView.getToken());
        map.put("name", bindBankCardView.getName());
        map.put("bankCode", bindBankCardView.getBankCode());
        map.put("issueBank", bindBankCardView.getIssueBank());
        map.put("bankName", bindBankCardView.getBankName());
        map.put("phoneNumber", bindBankCardView.getPhoneNumber());
        map.put("validateCode", bindBankCardView.getValidateCode());
        bindCardBiz.requestHttp(bindBankCardView.getContext(), method, map, handler, mDialog, TYPE_BINDCARD);
    }

    public void queryIssueBank(String method) {
        HashMap<String, Object> map = new HashMap<>();
        // The token comes through SPUtils with the view's own token as the default, whereas bind
        // and unbind send the view's token directly.
        map.put("token", SPUtils.getParam(bindBankCardView.getContext(), "token", bindBankCardView.getToken()).toString());
        // No dialog is passed, so this call uses the requestHttp form that takes only the handler
        // and the type code.
        bindCardBiz.requestHttp(bindBankCardView.getContext(), method, map, handler, TYPE_ISSUE_BANK);
    }

    /**
     * One handler serves all three request types and dispatches on msg.what; a code outside the
     * three cases is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            switch (type) {
                case TYPE_ISSUE_BANK: // 根据返回类型判断，目前数据格式简单，直接Map
                    String result = msg.getData().getString("result");
                    Map<String, Object> resultMap = JsonUtils.getInstance().json2map(result);
                    // The unchecked cast assumes json2map turns the "data" array into a list of
                    // maps, and the annotation on this method silences that warning.
                    List<Map<String, Object>> listMap = (List<Map<String, Object>>) resultMap.get("data");
                    bindBankCardView.queryIssueBank(listMap);
                    break;
                // Bind and unbind replies carry nothing used here, so each only finishes the
                // activity of the view that sent it.
                case TYPE_BINDCARD:
                    bindBankCardView.finishActivity();
                    break;
                case TYPE_UN_BINDCARD:
                    bankCardView.finishActivity();
                    break;
            }
        }
    };
}
