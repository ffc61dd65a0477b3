/*
 * Collects the phone number, password and both verification codes from the view, then shows a
 * progress dialog and sends the registration request. The handler that receives the reply moves
 * the view to the success screen.
 */
package com.drasazo.arg.userhxtxandroid.mvp.register.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.register.model.impl.RegisterBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.register.view.IRegisterView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;

import java.util.HashMap;

public class RegisterPresenter extends RegisterBizImpl {
    private IRegisterView iRegisterView;

    public RegisterPresenter(IRegisterView iRegisterView) {
        this.iRegisterView = iRegisterView;
    }

    public void doRegister() {
        // The dialog is shown before the request starts and is handed on with it; this presenter
        // keeps no reference to it afterwards.
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iRegisterView.getContext());
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.REGISTER;
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("phoneNumber", iRegisterView.getPhoneNumber());
        paramMap.put("password", iRegisterView.getPassword());
        paramMap.put("validateCode", iRegisterView.getMsgVerify());
        paramMap.put("validateStr", iRegisterView.getPicVerify());
        doRegister(iRegisterView.getContext(), urlStr, paramMap, mHandler, pDialog);
    }

    /**
     * Every message reaching this handler leads to toRegisterSuccessActivity; the message's what
     * and data are never read here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            iRegisterView.toRegisterSuccessActivity();
        }
    };
}
