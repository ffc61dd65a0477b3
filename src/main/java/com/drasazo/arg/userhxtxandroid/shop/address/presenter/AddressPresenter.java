/*
 * Loads the user's saved delivery addresses and fills the view's list with them.
 * requestAddressList adds the view's token to the shared RequestParams map and posts that map to
 * the address-list endpoint, with this presenter as the callback and flag 0. onSuccess then
 * rebuilds the list the view owns, in place, from the returned maps and calls toActivity so the
 * view can redraw. The presenter keeps no list of its own; it reads and changes only the one that
 * getReceiverAddressModelList returns.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.address.biz.IAddressView;
import com.drasazo.arg.userhxtxandroid.shop.address.model.ReceiverAddressModel;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import java.util.List;
import java.util.Map;

public class AddressPresenter implements ICommonHttpCallback {
    private Context context;
    private IAddressView iAddressView;

    public AddressPresenter(IAddressView iAddressView) {
        this.iAddressView = iAddressView;
        this.context = iAddressView.getContext();
    }

    public void requestAddressList() {
        RequestParams.getInstance().addParam("token", iAddressView.getToken());
        // Flag 0 passed here is the only flag onSuccess acts on.
        RetrofitClient.getInstance().doPost(Const.SHOP_RECEIVE_ADDRESS_LIST, RequestParams.paramMap, new CommonHttpCallback(context, this, iAddressView, 0));
    }

    @Override

    public void onSuccess(Object data, int flag) {
        // A null or empty-string response leaves the current list untouched and skips toActivity.
        if (data != null && !data.equals("")) {
            if (flag == 0) {
                // Clearing first keeps repeated requests from stacking duplicate entries, since
                // the activity requests again on every resume.
                iAddressView.getReceiverAddressModelList().clear();
                List<LinkedTreeMap<String, Object>> receiverAddressModelList = (List) data;
                for (Map map : receiverAddressModelList) {
                    ReceiverAddressModel receiverAddressModel = new ReceiverAddressModel();
                    // Each field is read by key and turned into text with toString.
                    receiverAddressModel.setUserHarvestAddressId(map.get("userHarvestAddressId").toString());
                    receiverAddressModel.setName(map.get("name").toString());
                    receiverAddressModel.setIdentity(map.get("identity").toString());
                    receiverAddressModel.setPhone(map.get("phone").toString());
                    receiverAddressModel.setCountry(map.get("country").toString());
                    receiverAddressModel.setProvince(map.get("province").toString());
                    receiverAddressModel.setCity(map.get("city").toString());
                    receiverAddressModel.setArea(map.get("area").toString());
                    receiverAddressModel.setAddress(map.get("address").toString());
                    // Gson parses JSON numbers into a map as Double, so the value is unboxed to
                    // double and then narrowed to int, for example 1.0 becomes 1.
                    receiverAddressModel.setIsDefault((int) ((double) map.get("isDefault")));
                    iAddressView.getReceiverAddressModelList().add(receiverAddressModel);
                }
                iAddressView.toActivity();
            }
        }
    }
}
