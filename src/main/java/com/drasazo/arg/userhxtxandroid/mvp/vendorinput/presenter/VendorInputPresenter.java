/*
 * Submits a vendor entry form. commitInput reads the view's field map and shows a progress dialog,
 * then builds a request from the saved token and four vendor fields. It hands the request, the
 * handler and the dialog to the inherited doCommit; when the handler gets a message it shows a
 * success toast and closes the screen.
 */
package com.drasazo.arg.userhxtxandroid.mvp.vendorinput.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.vendorinput.model.impl.VendorBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.vendorinput.view.IVendorInputView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

public class VendorInputPresenter extends VendorBizImpl {
    private IVendorInputView iVendorInputView;

    public VendorInputPresenter(IVendorInputView iVendorInputView) {
        this.iVendorInputView = iVendorInputView;
    }

    public void commitInput() {
        HashMap<String, String> infoMap = iVendorInputView.getInfoMap();
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iVendorInputView.getContext());
        pDialog.show();

        String urlStr = Const.MAIN_URL + Const.VENDOR_INPUT;

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", SPUtils.getParam(iVendorInputView.getContext(), "token", ""));

        // Only these four keys are copied from the view's map, so any other entries are not sent;
        // a missing key puts a null value into the request.
        paramMap.put("mchName", infoMap.get("mchName"));
        paramMap.put("mchPhone", infoMap.get("mchPhone"));
        paramMap.put("mchRealName", infoMap.get("mchRealName"));
        paramMap.put("mchAddress", infoMap.get("mchAddress"));

        doCommit(iVendorInputView.getContext(), urlStr, paramMap, handler, pDialog);

    }

    /**
     * The handler never checks msg.what or the message data, so every message it receives counts
     * as a successful entry.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showLong(iVendorInputView.getContext(), "录入成功");
            iVendorInputView.getActivity().finish();

        }
    };
}
