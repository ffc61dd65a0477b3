/*
 * Sends add, modify and delete requests for receiver addresses. Each request method first calls
 * RequestParams.getInstance() and then fills the static RequestParams.paramMap with the token and
 * its fields. It posts that map through RetrofitClient to the matching Const endpoint. This
 * presenter passes itself to CommonHttpCallback as the ICommonHttpCallback, and onSuccess handles
 * a reply by toasting the returned data and calling the view's toActivity.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.manage.presenter;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.address.manage.biz.IAddressManageView;
import com.drasazo.arg.userhxtxandroid.shop.address.manage.model.AddressParams;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.List;

public class AddressManagerPresenter implements ICommonHttpCallback {

    private Context context;
    private IAddressManageView iAddressManageView;

    public AddressManagerPresenter(IAddressManageView iAddressManageView){
        this.iAddressManageView = iAddressManageView;
        // The context is taken from the view once at construction and reused for every callback
        // and toast.
        this.context = iAddressManageView.getContext();
    }

    public void requestAddAddress(){
        AddressParams addressParams = iAddressManageView.getAddressParams();
        // getInstance is called only for its effect before parameters are added; its return value
        // is not used.
        RequestParams.getInstance();
        RequestParams.addParam("token",iAddressManageView.getToken());
        RequestParams.addParam("name",addressParams.getName());
        RequestParams.addParam("identity",addressParams.getIdentity());
        RequestParams.addParam("phone",addressParams.getPhone());
        RequestParams.addParam("country",addressParams.getCountry());
        RequestParams.addParam("province",addressParams.getProvince());
        RequestParams.addParam("city",addressParams.getCity());
        RequestParams.addParam("area",addressParams.getArea());
        RequestParams.addParam("address",addressParams.getAddress());
        RequestParams.addParam("isDefault",addressParams.getIsDefault());
        RetrofitClient.getInstance().doPost(Const.SHOP_ADD_RECEIVE_ADDRESS, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iAddressManageView));

    }
    /**
     * Sends the same fields as the add request plus userHarvestAddressId, which names the record
     * being changed.
     */
    public void requestModifyAddress(){
        AddressParams addressParams = iAddressManageView.getAddressParams();
        RequestParams.getInstance();
        RequestParams.addParam("token",iAddressManageView.getToken());
        RequestParams.addParam("userHarvestAddressId",addressParams.getUserHarvestAddressId());
        RequestParams.addParam("name",addressParams.getName());
        RequestParams.addParam("identity",addressParams.getIdentity());
        RequestParams.addParam("phone",addressParams.getPhone());
        RequestParams.addParam("country",addressParams.getCountry());
        RequestParams.addParam("province",addressParams.getProvince());
        RequestParams.addParam("city",addressParams.getCity());
        RequestParams.addParam("area",addressParams.getArea());
        RequestParams.addParam("address",addressParams.getAddress());
        RequestParams.addParam("isDefault",addressParams.getIsDefault());

        RetrofitClient.getInstance().doPost(Const.SHOP_MODIFY_RECEIVE_ADDRESS, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iAddressManageView));
    }

    /**
     * Reads no AddressParams; only the token and the id list are sent, and the whole List is
     * stored as one value under userHarvestAddressIds.
     */
    public void requestDeleteAddress( List<String> userHarvestAddressIdList){
        RequestParams.getInstance();
        RequestParams.addParam("token",iAddressManageView.getToken());
        RequestParams.addParam("userHarvestAddressIds",userHarvestAddressIdList);

        RetrofitClient.getInstance().doPost(Const.SHOP_DELETE_RECEIVE_ADDRESS, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iAddressManageView));
    }


    @Override
    public void onSuccess(Object data, int requestCode) {
        // A null reply or the empty string "" produces no toast and no navigation. Any other
        // object, such as a non-empty server message, is shown through toString() and then the
        // view's toActivity is called.
        if(data != null && !data.equals("")){
            ToastUtils.showShort(context,data.toString());
            iAddressManageView.toActivity();
        }
    }
}
