/*
 * Checks the phone number and verification values during password recovery. doCheck shows a dialog
 * and posts the phone number, both validation values and a numeric source id to the check
 * endpoint. When a reply arrives, handler opens ForgetPasswordThreeActivity and passes the phone
 * number along.
 */
package com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.activitys.ForgetPasswordThreeActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.model.impl.ForgetPasswordBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.view.IForgetPasswordView;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;

import java.util.HashMap;

public class ForgetPasswordPresenter extends ForgetPasswordBizImpl {
    private IForgetPasswordView iForgetPasswordView;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message is not read: any reply delivered here moves on to the next screen, and
            // the phone number is read from the view again at that moment.
            Intent intent = new Intent(iForgetPasswordView.getContext(),ForgetPasswordThreeActivity.class);
            intent.putExtra("phoneNumber",iForgetPasswordView.getPhoneNumber());
            iForgetPasswordView.getContext().startActivity(intent);
        }
    };

    public ForgetPasswordPresenter(IForgetPasswordView iForgetPasswordView) {
        this.iForgetPasswordView = iForgetPasswordView;
    }

    public void doCheck() {
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iForgetPasswordView.getContext());
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.CHECK_VERIFY;
        HashMap<String, Object> paramMap = new HashMap<>();
        // The source id is the enum code of the USER_REQ request type, parsed to an int, so that
        // code must be numeric; otherwise parseInt throws before the request goes out, while the
        // dialog is already showing.
        paramMap.put("sourceID",Integer.parseInt(EnumUtils.getEnumByCodeAndEnumCode("RequestType","enumName","USER_REQ").getEnumCode()));
        paramMap.put("phoneNumber",iForgetPasswordView.getPhoneNumber());
        paramMap.put("validateCode",iForgetPasswordView.getValidateCode());
        paramMap.put("validateStr",iForgetPasswordView.getValidateStr());
        // Calls the inherited five-argument doCheck with handler; the no-argument doCheck above
        // only builds the request.
        doCheck(iForgetPasswordView.getContext(),urlStr,paramMap,handler,pDialog);
    }
}
