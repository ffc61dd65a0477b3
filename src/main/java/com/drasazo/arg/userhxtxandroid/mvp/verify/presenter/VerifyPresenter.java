/*
 * Requests an SMS verification code for the view's phone number. Both doGetVerify overloads build
 * the same URL and parameters from the caller's SMS type id, and differ only in whether a progress
 * dialog goes along with the request. The shared handler shows a success toast and then calls the
 * view's toActivity.
 */
package com.drasazo.arg.userhxtxandroid.mvp.verify.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.verify.model.impl.VerifyBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.verify.view.IVerifyView;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

public class VerifyPresenter extends VerifyBizImpl {

    private IVerifyView iVerifyView;

    public VerifyPresenter(IVerifyView iVerifyView) {
        this.iVerifyView = iVerifyView;
    }

    /**
     * Without a dialog, only the handler's toast and navigation show the outcome.
     */
    public void doGetVerify(String smsTypeID) {
        String urlStr = Const.MAIN_URL + Const.GET_MSG_VERIFY;

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("phoneNumber", iVerifyView.getPhoneNumber());
        paramMap.put("smsTypeID", smsTypeID);

        doRequestVerify(iVerifyView.getContext(), urlStr, paramMap, handler);
    }

    public void doGetVerify(String smsTypeID, SweetAlertDialog pDialog) {
        String urlStr = Const.MAIN_URL + Const.GET_MSG_VERIFY;

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("phoneNumber", iVerifyView.getPhoneNumber());
        paramMap.put("smsTypeID", smsTypeID);

        doRequestVerify(iVerifyView.getContext(), urlStr, paramMap, handler, pDialog);
    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that creates the
     * presenter. It reads neither msg.what nor the data, so any message delivered here counts as a
     * sent code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ToastUtils.showLong(iVerifyView.getContext(), "验证码发送成功！");
            iVerifyView.toActivity();

        }
    };


}
