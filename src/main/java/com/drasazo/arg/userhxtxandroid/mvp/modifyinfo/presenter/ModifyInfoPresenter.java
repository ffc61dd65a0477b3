/*
 * Saves profile edits and avatar uploads, acting as both presenter and model by extending
 * ModifyInfoBizImpl. doModifyInfo(0) sends the nickname and email. doModifyAvatar uploads a file,
 * then uploadHandler takes the first returned imgUrl, stores it as the avatar preference and calls
 * doModifyInfo(1), which sends it as avatarPath. The shared avatarPath field carries the URL
 * between those two steps, and handler clears it and calls toActivity when either change request
 * replies.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifyinfo.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.modifyinfo.model.impl.ModifyInfoBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.modifyinfo.view.IModifyInfoView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits doRequestModifyInfo and doUpload, so it calls the model methods on itself rather than
 * through a separate model object.
 */
public class ModifyInfoPresenter extends ModifyInfoBizImpl {

    private IModifyInfoView iModifyInfoView;

    public ModifyInfoPresenter(IModifyInfoView iModifyInfoView) {
        this.iModifyInfoView = iModifyInfoView;
    }

    private String avatarPath = "";
    /**
     * what codes: handler saves loginName and email only for 1, and any other code skips that
     * local save.
     */
    private int TYPE_WHAT_MODIFY_INFO = 1;
    private int TYPE_WHAT_MODIFY_AVATAR = 2;

    /**
     * Handles replies to both change requests without reading the reply body.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TYPE_WHAT_MODIFY_INFO) {
                SPUtils.setParam(iModifyInfoView.getContext(), "loginName", iModifyInfoView.getLoginName());
                SPUtils.setParam(iModifyInfoView.getContext(), "email", iModifyInfoView.getEmail());
            }
            // Cleared after each reply, so a later request cannot send an earlier avatar URL
            // again.
            avatarPath = "";
            iModifyInfoView.toActivity();
        }
    };

    Handler uploadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = msg.getData().getString("result");

            JSONArray jsonArray = null;
            try {
                // Expects data to be an array whose element 0 holds imgUrl; if the JSON does not
                // match, the exception is printed and no modify request is sent.
                jsonArray = new JSONObject(str).getJSONArray("data");
                avatarPath = jsonArray.getJSONObject(0).getString("imgUrl");
                SPUtils.setParam(iModifyInfoView.getContext(), "avatar", avatarPath);
                // Chains the second step: 1 selects the avatar branch of doModifyInfo, which reads
                // the avatarPath that was just set.
                doModifyInfo(1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    public void doModifyInfo(int type) {
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iModifyInfoView.getContext());
        String urlStr = Const.MAIN_URL + Const.MODIFY_INFO;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", SPUtils.getParam(iModifyInfoView.getContext(),"token","").toString());
        int what;
        // Type 0 sends the nickname and email read from the view at this moment; any other value,
        // such as 1 from uploadHandler, sends the stored avatarPath.
        if (type == 0) {
            paramMap.put("nickName", iModifyInfoView.getLoginName());
            paramMap.put("email", iModifyInfoView.getEmail());
            what = TYPE_WHAT_MODIFY_INFO;
        } else {
            pDialog.setContentText("头像上传中，请稍后");
            paramMap.put("avatarPath", avatarPath);
            what = TYPE_WHAT_MODIFY_AVATAR;
        }
        pDialog.show();
        doRequestModifyInfo(iModifyInfoView.getContext(), urlStr, paramMap, handler, pDialog, what);
    }

    public void doModifyAvatar(File file){
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iModifyInfoView.getContext());
        pDialog.setTitleText("头像上传中，请稍后");
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.FILE_UPLOAD;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", SPUtils.getParam(iModifyInfoView.getContext(),"token","").toString());
        // The file goes into the parameter map and is also passed as its own argument to doUpload.
        paramMap.put("file", file);
        doUpload(iModifyInfoView.getContext(), urlStr, paramMap, file, uploadHandler, pDialog);
    }

}
