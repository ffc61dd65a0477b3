/*
 * Fetches the user's default receiving address using the view's token and caches it in the static
 * Const.DEFAULT_RECEIVE_ADDRESS_MAP, then tells the view to move on. The view supplies the context
 * and token, and CommonHttpCallback is given this presenter to deliver the result to onSuccess.
 * The cache is replaced on every response and is set to null when the server returns nothing.
 */
package com.drasazo.arg.userhxtxandroid.shop.setting.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter implements ICommonHttpCallback {

    private IBaseBiz iBaseBiz;
    private Context context;

    public SettingPresenter(IBaseBiz iBaseBiz) {
        this.iBaseBiz = iBaseBiz;
        this.context = iBaseBiz.getContext();
    }

    public void requestDefaultAddress() {
        RequestParams.getInstance();
        RequestParams.addParam("token", iBaseBiz.getToken());

        RetrofitClient.getInstance().doPost(Const.SHOP_DEFAULT_RECEIVE_ADDRESS, RequestParams.paramMap, new CommonHttpCallback(context, this, iBaseBiz));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // A null or empty-string result means there is no default address and clears the cache. In
        // both cases toActivity runs afterwards.
        if (data != null && !data.equals("")) {
            LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;

            Map<String, Object> map = new HashMap<>();
            // Every listed key except province must be present, since calling toString on a
            // missing entry throws NullPointerException.
            map.put("userHarvestAddressId", linkedTreeMap.get("userHarvestAddressId").toString());//收货地址id
            map.put("name", linkedTreeMap.get("name").toString());
            map.put("identity", linkedTreeMap.get("identity").toString());
            map.put("phone", linkedTreeMap.get("phone").toString());
            map.put("country", linkedTreeMap.get("country").toString());
            map.put("province", linkedTreeMap.get("province"));
            map.put("city", linkedTreeMap.get("city").toString());
            map.put("area", linkedTreeMap.get("area").toString());
            map.put("address", linkedTreeMap.get("address").toString());
            // Gson stores JSON numbers in a LinkedTreeMap as Double, so isDefault is unboxed to
            // double and truncated to int; for example, 1.0 becomes 1.
            map.put("isDefault", (int) ((double) linkedTreeMap.get("isDefault")));
            Const.DEFAULT_RECEIVE_ADDRESS_MAP = map;
        }else Const.DEFAULT_RECEIVE_ADDRESS_MAP = null;
        iBaseBiz.toActivity();
    }
}
