/*
 * Submits a phone-number change made up of the stored token, new number, login password and
 * verification code, then on the Handler's message forces a fresh login. The presenter inherits
 * doRequest directly from the model class, and the view supplies every input together with the
 * Context and ActivityStack. On success it shows a toast, clears the stack, starts LoginActivity
 * and calls MyDbUtils.loginout, in that order. Because the Handler is created during construction
 * with no Looper argument, the presenter must be built on a thread that has a Looper.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifyphonenumber.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.activitys.LoginActivity;
import com.drasazo.arg.userhxtxandroid.db.utils.MyDbUtils;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.modifyphonenumber.model.impl.ModifyPhoneNumberBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.modifyphonenumber.view.IModifyPhoneNumberView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

import org.xutils.x;

public class ModifyPhoneNumberPresenter extends ModifyPhoneNumberBizImpl {
    private IModifyPhoneNumberView iModifyPhoneNumberView;

    public ModifyPhoneNumberPresenter(IModifyPhoneNumberView iModifyPhoneNumberView) {
        this.iModifyPhoneNumberView = iModifyPhoneNumberView;
    }

    /**
     * Any message that arrives counts as success, since msg is not read beyond the call to super.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showLong(iModifyPhoneNumberView.getContext(), "修改成功，请重新登录");
            iModifyPhoneNumberView.getActivityStack().clearAllActivity();
            iModifyPhoneNumberView.getContext().startActivity(new Intent(iModifyPhoneNumberView.getContext(), LoginActivity.class));
            // Removes the local login record through the xUtils database from MyDbUtils' config;
            // this runs after LoginActivity has already been requested.
            MyDbUtils.loginout(x.getDb(MyDbUtils.getDbConfig()));
        }
    };

    public void doModify()
    {
        // The dialog is shown before the request and then handed to doRequest; this method does
        // not close it.
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iModifyPhoneNumberView.getContext());
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.MODIFY_PHONE_NUMBER;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token",SPUtils.getParam(iModifyPhoneNumberView.getContext(), "token", "").toString());
        paramMap.put("newPhoneNumber",iModifyPhoneNumberView.getNewPhoneNumber());
        // The login password is sent under the key oldPassword, the same key the password-change
        // request uses for the current password.
        paramMap.put("oldPassword",iModifyPhoneNumberView.getLoginPassword());
        paramMap.put("validateCode",iModifyPhoneNumberView.getVerifyCode());
        // Inputs are read from the view once, at call time, and are sent without any check for
        // blank fields.
        doRequest(iModifyPhoneNumberView.getContext(),urlStr,paramMap,handler,pDialog);
    }
}
