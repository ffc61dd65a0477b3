/*
 * Verifies an account: doCheck builds and shows a progress dialog, then posts the view's user name
 * and source ID to the account-check URL through the inherited doRequest. The handler below
 * travels with that request, and when it receives a message it tells the view to move on to the
 * next page.
 */
package com.drasazo.arg.userhxtxandroid.mvp.accountcheck.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.accountcheck.model.impl.AccountCheckBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.accountcheck.view.IAccountCheckView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;

import java.util.HashMap;

/**
 * 描述:   账户验证presenter
 */
public class AccountCheckPresenter extends AccountCheckBizImpl {
    private IAccountCheckView iAccountCheckView;

    /**
     * 通过视图接口获取视图
     *
     * @param iAccountCheckView 视图接口
     */
    public AccountCheckPresenter(IAccountCheckView iAccountCheckView) {
        this.iAccountCheckView = iAccountCheckView;
    }

    /**
     * 执行验证
     */
    public void doCheck() {
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iAccountCheckView.getContext());
        pDialog.show();
        // The endpoint is the shared base URL with the check path appended.
        String urlStr = Const.MAIN_URL + Const.CHECK_ACCOUNT;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("userName", iAccountCheckView.getUserName());
        paramMap.put("sourceID", iAccountCheckView.getSourceID());
        doRequest(iAccountCheckView.getContext(), urlStr, paramMap, handler, pDialog);
    }

    /**
     * 请求成功后跳转页面
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message delivered here leads to toActivity, whatever its what code or data,
            // since msg itself is never read.
            iAccountCheckView.toActivity();
        }
    };
}
