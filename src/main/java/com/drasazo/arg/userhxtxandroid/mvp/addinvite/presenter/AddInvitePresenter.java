/*
 * Adds an invitation code for the signed-in user. doAdd shows a fresh progress dialog, then posts
 * the stored token and the code typed in the view to the add-invite URL, passing along the handler
 * below and the dialog. When the handler receives a message, it shows a success toast and closes
 * the current activity.
 */
package com.drasazo.arg.userhxtxandroid.mvp.addinvite.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.addinvite.model.impl.AddInviteBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.addinvite.view.IAddInviteView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

/**
 * 描述:    添加邀请码 Presenter类
 */
public class AddInvitePresenter extends AddInviteBizImpl {
    private IAddInviteView iAddInviteView;

    /**
     * 获取视图接口
     */
    public AddInvitePresenter(IAddInviteView iAddInviteView) {
        this.iAddInviteView = iAddInviteView;
    }

    /**
     * 添加
     */
    public void doAdd() {
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iAddInviteView.getContext());
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.ADD_INVITE;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", SPUtils.getParam(iAddInviteView.getContext(), "token", ""));
        paramMap.put("invitationCode", iAddInviteView.getInviteCode());
        doRequestAdd(iAddInviteView.getContext(), urlStr, paramMap, handler, pDialog);
    }

    /**
     * 添加成功后提示并关闭页面
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any delivered message counts as success, because msg is not read; whatever sends it
            // therefore decides when the page closes.
            ToastUtils.showLong(iAddInviteView.getContext(), "添加成功");
            iAddInviteView.getActivity().finish();
        }
    };
}
