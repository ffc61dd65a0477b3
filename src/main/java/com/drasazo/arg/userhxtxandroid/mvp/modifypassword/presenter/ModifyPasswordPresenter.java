/*
 * Sends the stored token with the current and new password to the password-change endpoint, then
 * reacts to the Handler's message by showing a toast, clearing the ActivityStack, opening
 * LoginActivity and logging the local user out. The presenter is its own model: it inherits
 * doRequest instead of holding a model object. The view supplies the Context, both password fields
 * and the activity stack. The Handler field is created during construction with no Looper
 * argument. The presenter must therefore be built on a thread that has a Looper, normally the main
 * thread, and the success steps then run on that thread.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifypassword.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.activitys.LoginActivity;
import com.drasazo.arg.userhxtxandroid.db.utils.MyDbUtils;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.modifypassword.view.IModifyPasswordView;
import com.drasazo.arg.userhxtxandroid.mvp.modifyphonenumber.model.impl.ModifyPhoneNumberBizImpl;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

import org.xutils.x;

public class ModifyPasswordPresenter extends ModifyPhoneNumberBizImpl {
    private IModifyPasswordView iModifyPasswordView;

    public ModifyPasswordPresenter(IModifyPasswordView iModifyPasswordView) {
        this.iModifyPasswordView = iModifyPasswordView;
    }

    /**
     * Every message that reaches this Handler is treated as a successful change, because neither
     * msg.what nor its data is examined.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showLong(iModifyPasswordView.getContext(), "修改成功，请重新登录");
            // The stack is cleared before LoginActivity is started, so the login screen is
            // launched after the tracked activities are cleared rather than before.
            iModifyPasswordView.getActivityStack().clearAllActivity();
            iModifyPasswordView.getContext().startActivity(new Intent(iModifyPasswordView.getContext(), LoginActivity.class));
            // Local login state is cleared last, through an xUtils DbManager opened from
            // MyDbUtils' config, after the navigation to the login screen has been requested.
            MyDbUtils.loginout(x.getDb(MyDbUtils.getDbConfig()));
        }
    };

    public void doModify()
    {
        // The dialog is shown here and then passed to doRequest, and this method never dismisses
        // it itself.
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iModifyPasswordView.getContext());
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.MODIFY_PASSWORD;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token",SPUtils.getParam(iModifyPasswordView.getContext(), "token", "").toString());
        paramMap.put("oldPassword",iModifyPasswordView.getCurrentPassword());
        paramMap.put("newPassword",iModifyPasswordView.getNewPassword());
        // The handler passed here is the field above, so the result is handled on the thread that
        // built this presenter.
        doRequest(iModifyPasswordView.getContext(),urlStr,paramMap,handler,pDialog);
    }
}
