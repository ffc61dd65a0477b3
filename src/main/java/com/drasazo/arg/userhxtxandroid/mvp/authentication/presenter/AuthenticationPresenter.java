/*
 * Sends the user's name and ID number, with the stored token, to a caller-given URL, and moves the
 * view to the bind-card screen when a reply message arrives.
 */
package com.drasazo.arg.userhxtxandroid.mvp.authentication.presenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.mvp.authentication.model.AuthenticationBiz;
import com.drasazo.arg.userhxtxandroid.mvp.authentication.view.IAuthenticationView;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;

public class AuthenticationPresenter {
    private IAuthenticationView authenticationView;
    private AuthenticationBiz authenticationBiz;

    public AuthenticationPresenter(IAuthenticationView authenticationView){
        this.authenticationView=authenticationView;
        authenticationBiz=new AuthenticationBiz();
    }

    public void uploadData2Server(String url, Dialog dialog){
        HashMap<String, Object> map = new HashMap<>();
        // The token comes from SharedPreferences and falls back to an empty string when none has
        // been saved.
        map.put("token", SPUtils.getParam(authenticationView.getContext(), "token", ""));
        map.put("name", authenticationView.getName());
        map.put("idNumber", authenticationView.getIdNumber());

        // The dialog goes to requestHttp with the handler, so showing and dismissing it is left to
        // HttpRequestBiz.
        authenticationBiz.requestHttp(authenticationView.getContext(),url,map,handler,dialog);
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            authenticationView.toBindCardActivity(true);
        }
    };


}
