/*
 * Sets a new password at the end of recovery. doReset shows a dialog and posts the phone number,
 * the new password and the USER_REQ source id to the reset endpoint. On reply, handler shows a
 * toast, opens LoginActivity and then calls clearAllActivity on the view's activity stack.
 */
package com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.activitys.LoginActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.model.impl.ForgetPasswordBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.view.IResetPasswordView;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

public class ResetPasswordPresenter extends ForgetPasswordBizImpl {
    private IResetPasswordView iResetPasswordView;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The message is not read; LoginActivity is started from the current context before
            // clearAllActivity is called, so that context is used while its activity still exists.
            super.handleMessage(msg);
            ToastUtils.showLong(iResetPasswordView.getContext(),"重置密码成功，请重新登录！");
            iResetPasswordView.getContext().startActivity(new Intent(iResetPasswordView.getContext(), LoginActivity.class));
            iResetPasswordView.getActivityStack().clearAllActivity();
        }
    };

    public ResetPasswordPresenter(IResetPasswordView iResetPasswordView) {
        this.iResetPasswordView = iResetPasswordView;
    }

    public void doReset(){
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iResetPasswordView.getContext());
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.RESET_PASSWORD;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("phoneNumber",iResetPasswordView.getPhoneNumber());
        paramMap.put("newPassword",iResetPasswordView.getNewPassword());
        // Unlike the verification step, the enum code is sent here as a String rather than parsed
        // to an int.
        paramMap.put("sourceID",EnumUtils.getEnumByCodeAndEnumCode("RequestType","enumName","USER_REQ").getEnumCode());
        doRequestSetNewPassword(iResetPasswordView.getContext(),urlStr,paramMap,handler,pDialog);
    }
}
