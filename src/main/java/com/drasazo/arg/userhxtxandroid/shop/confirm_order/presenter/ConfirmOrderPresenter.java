/*
 * Drives order confirmation by posting four requests through RetrofitClient. Each is wrapped in a
 * CommonHttpCallback tagged with a request code that onSuccess switches on: 0 default address, 1
 * payment methods, 2 commit order, 3 product details. The address reply fills a
 * ReceiverAddressModel and Const.DEFAULT_RECEIVE_ADDRESS_MAP, then chains the payment-method
 * request. That request's models are appended to the view's list before payment selection opens.
 * Gson delivers LinkedTreeMap payloads with numbers as Double, so integer fields are narrowed by
 * casting. Requests 1 to 3 build their params in RequestParams' static map.
 */
package com.drasazo.arg.userhxtxandroid.shop.confirm_order.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.address.model.ReceiverAddressModel;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.biz.IConfirmOrderView;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.model.PayWayModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.view.ShopDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfirmOrderPresenter implements ICommonHttpCallback {

    private IConfirmOrderView iConfirmOrderView;
    private Context context;

    /**
     * The context is read once from the view, so the view must already return a usable context
     * when the presenter is built.
     */
    public ConfirmOrderPresenter(IConfirmOrderView iConfirmOrderView) {
        this.iConfirmOrderView = iConfirmOrderView;
        this.context = iConfirmOrderView.getContext();
    }

    // 获取默认收货地址
    public void requestDefaultReceiveAddress() {

        // Builds its own HashMap instead of the shared RequestParams map, so only the token is
        // sent.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", iConfirmOrderView.getToken());

        RetrofitClient.getInstance()
                .doPost(
                        Const.SHOP_DEFAULT_RECEIVE_ADDRESS,
                        paramMap,
                        new CommonHttpCallback(context, this, iConfirmOrderView, 0)
                );
    }

    // 获取支付方式
    public void requestPayWay() {
        // getInstance is called before the params are added, and doPost then receives the static
        // paramMap.
        RequestParams.getInstance();
        RequestParams.addParam("token", iConfirmOrderView.getToken());
        // appType is added as the int 2, not as a string.
        RequestParams.addParam("appType", 2);

        RetrofitClient.getInstance()
                .doPost(
                        Const.SHOP_PAY_WAY_LIST,
                        RequestParams.paramMap,
                        new CommonHttpCallback(context, this, iConfirmOrderView, 1)
                );
    }

    // 提交订单
    public void requestCommitOrder(JSONObject mallOrderDto) {
        RequestParams.getInstance();
        RequestParams.addParam("token", iConfirmOrderView.getToken());
        // The order payload goes in as a JSONObject value next to the token.
        RequestParams.addParam("mallOrderDto", mallOrderDto);

        RetrofitClient.getInstance()
                .doPost(
                        Const.SHOP_COMMIT_ORDER,
                        RequestParams.paramMap,
                        new CommonHttpCallback(context, this, iConfirmOrderView, 2)
                );
    }

    // 获取商品详情
    public void requestShopDetails(String commodityId) {
        // Only this request opens the view's dialog here, closed in the requestCode 3 branch.
        iConfirmOrderView.showDialog();

        // Same pattern as the other shared-map requests, carrying the token and the product id.
        RequestParams.getInstance();
        RequestParams.addParam("token", iConfirmOrderView.getToken());
        RequestParams.addParam("commodityId", commodityId);

        RetrofitClient.getInstance()
                .doPost(
                        Const.SHOP_DETAILS,
                        RequestParams.paramMap,
                        new CommonHttpCallback(context, this, iConfirmOrderView, 3)
                );
    }

    @Override
    public void onSuccess(Object data, int requestCode) {

        if (requestCode == 0) {

            // A null or empty-string payload means there is no default address: the global map is
            // cleared and the view's current address is left unchanged.
            if (data != null && !data.equals("")) {

                // Every listed key must be present, because a missing key makes toString throw
                // NullPointerException.
                LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;

                Map<String, Object> map = new HashMap<>();

                map.put("userHarvestAddressId", linkedTreeMap.get("userHarvestAddressId").toString());
                map.put("name", linkedTreeMap.get("name").toString());
                map.put("identity", linkedTreeMap.get("identity").toString());
                map.put("phone", linkedTreeMap.get("phone").toString());
                map.put("country", linkedTreeMap.get("country").toString());
                map.put("province", linkedTreeMap.get("province").toString());
                map.put("city", linkedTreeMap.get("city").toString());
                map.put("area", linkedTreeMap.get("area").toString());
                map.put("address", linkedTreeMap.get("address").toString());
                // Gson stores JSON numbers as Double, so an isDefault of 1.0 is unboxed and cast
                // to the int 1. The map holds it as Integer, and the text fields as String.
                map.put("isDefault", (int) ((Double) linkedTreeMap.get("isDefault")).doubleValue());

                // Replaces a static map that other code can read with the newly parsed address.
                Const.DEFAULT_RECEIVE_ADDRESS_MAP = map;

                ReceiverAddressModel receiverAddressModel = new ReceiverAddressModel();
                receiverAddressModel.setUserHarvestAddressId(linkedTreeMap.get("userHarvestAddressId").toString());
                receiverAddressModel.setName(linkedTreeMap.get("name").toString());
                receiverAddressModel.setIdentity(linkedTreeMap.get("identity").toString());
                receiverAddressModel.setPhone(linkedTreeMap.get("phone").toString());
                receiverAddressModel.setCountry(linkedTreeMap.get("country").toString());
                receiverAddressModel.setProvince(linkedTreeMap.get("province").toString());
                receiverAddressModel.setCity(linkedTreeMap.get("city").toString());
                receiverAddressModel.setArea(linkedTreeMap.get("area").toString());
                receiverAddressModel.setAddress(linkedTreeMap.get("address").toString());
                receiverAddressModel.setIsDefault((int) ((Double) linkedTreeMap.get("isDefault")).doubleValue());

                iConfirmOrderView.setCurrentReceiveAddress(receiverAddressModel);

            } else {
                Const.DEFAULT_RECEIVE_ADDRESS_MAP = null;
            }

            // Runs whether or not an address was found, and so does the chained request below.
            iConfirmOrderView.toActivity();

            // Chaining request 1 here makes the address load before payment methods are fetched.
            requestPayWay();

        } else if (requestCode == 1) {

            // An empty reply adds nothing and does not open payment selection.
            if (data != null && !data.equals("")) {

                // Entries are cast as string maps, so a non-string value throws ClassCastException
                // when it is passed to a setter.
                List<LinkedTreeMap<String, String>> linkedTreeMapList = (List<LinkedTreeMap<String, String>>) data;

                for (LinkedTreeMap<String, String> treeMap : linkedTreeMapList) {

                    PayWayModel payWayModel = new PayWayModel();
                    payWayModel.setSelect(false);
                    payWayModel.setPaymentEntranceId(treeMap.get("paymentEntranceId"));
                    payWayModel.setName(treeMap.get("name"));
                    payWayModel.setOpenStateIcon(treeMap.get("openStateIcon"));
                    payWayModel.setEntranceLabel(treeMap.get("entranceLabel"));

                    // Appends to the view's own list, which is not cleared here, so a second reply
                    // adds its methods after the earlier ones.
                    iConfirmOrderView.getPayWayModelList().add(payWayModel);
                }

                iConfirmOrderView.toPayWayActivity();
            }

        } else if (requestCode == 2) {

            if (data != null && !data.equals("")) {

                // If the payload is a map rather than a string, toString gives map text such as
                // {a=1.0}, not JSON.
                iConfirmOrderView.toCommitOrderActivity(data.toString());
            }
        } else {

            // Close before parsing so a null body still closes the dialog.
            iConfirmOrderView.closeDialog();

            if (data != null && !data.equals("")) {

                LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;

                ShopItemModel shopItemModel = new ShopItemModel();
                shopItemModel.setId(linkedTreeMap.get("commodityId").toString());
                // Numeric fields arrive as Double. The integral prices, priceTypeId, salesVolume
                // and stock are narrowed to int, so 120.0 becomes 120; the RMB prices and fraction
                // stay Double.
                shopItemModel.setCurrentPriceIntegral((int) ((Double) linkedTreeMap.get("currentPriceIntegral")).doubleValue());
                shopItemModel.setCurrentPriceRmb((Double) linkedTreeMap.get("currentPriceRmb"));
                shopItemModel.setFraction((Double) linkedTreeMap.get("fraction"));
                shopItemModel.setImage(linkedTreeMap.get("image").toString());
                shopItemModel.setMchId(linkedTreeMap.get("mchId").toString());
                shopItemModel.setMchName(linkedTreeMap.get("mchName").toString());
                shopItemModel.setName(linkedTreeMap.get("name").toString());
                shopItemModel.setOriginalPriceIntegral((int) ((Double) linkedTreeMap.get("originalPriceIntegral")).doubleValue());
                shopItemModel.setOriginalPriceRmb((Double) linkedTreeMap.get("originalPriceRmb"));
                shopItemModel.setPriceTypeId((int) ((Double) linkedTreeMap.get("priceTypeId")).doubleValue());
                shopItemModel.setProductTypeId(linkedTreeMap.get("productTypeId").toString());
                shopItemModel.setRemark(linkedTreeMap.get("remark").toString());
                shopItemModel.setSalesVolume((int) ((Double) linkedTreeMap.get("salesVolume")).doubleValue());
                shopItemModel.setStock((int) ((Double) linkedTreeMap.get("stock")).doubleValue());

                // Starts the details screen from the context taken from the view at construction,
                // passing the model as a Serializable extra under the key "shop".
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shop", shopItemModel);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
