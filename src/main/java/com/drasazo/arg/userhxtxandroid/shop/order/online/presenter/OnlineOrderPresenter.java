/*
 * Sends the online-order list, cancel, delete, confirm-receipt and system-config requests, then
 * applies their replies to the view. Each request method puts the view's token and its own fields
 * into RequestParams and posts to a Const endpoint. It tags the CommonHttpCallback with a request
 * code from 0 to 4, and onSuccess switches on that code. List replies become OnlineOrderModel
 * objects with commodity lists appended to the view's list, cleared first for page 1. Action
 * replies toast and call the cancel-order hook, and the config reply updates shared Const fields.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.online.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.order.online.biz.IOnlineOrderView;
import com.drasazo.arg.userhxtxandroid.shop.order.online.model.OnlineOrderModel;
import com.drasazo.arg.userhxtxandroid.shop.order.online.model.OnlineOrderShopModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderPresenter implements ICommonHttpCallback {

    private IOnlineOrderView iOnlineOrderView;
    private Context context;
    /**
     * Page of the latest list request. onSuccess reads it to choose between replacing and
     * appending, and pages start at 1.
     */
    private int pageIndex;


    public OnlineOrderPresenter(IOnlineOrderView iOnlineOrderView) {
        this.iOnlineOrderView = iOnlineOrderView;
        context = iOnlineOrderView.getContext();
    }

    /**
     * desc:请求线上订单列表
     *
     * @param pageIndex start 1
     */
    public void requestOnlineOrder(int pageIndex) {
        // Stored before posting because onSuccess receives only the data and the request code.
        this.pageIndex = pageIndex;
        // Parameters are added to the static RequestParams.paramMap, and that map is passed to
        // doPost. The state filter comes from the view as a string.
        RequestParams.getInstance();
        RequestParams.addParam("token", iOnlineOrderView.getToken());
        RequestParams.addParam("pageIndex", pageIndex);
        RequestParams.addParam("pageSize", iOnlineOrderView.getPageSize());
        RequestParams.addParam("state", iOnlineOrderView.getState());
        RetrofitClient.getInstance().doPost(Const.SHOP_ONLINE_ORDER, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iOnlineOrderView, 0));
    }

    public void requestCancelOrder(String orderId) {
        // Cancel, delete, confirm and config requests show a progress dialog; the list request
        // does not. onSuccess closes the dialog for every code.
        iOnlineOrderView.showDialog();
        RequestParams.getInstance();
        RequestParams.addParam("token", iOnlineOrderView.getToken());
        RequestParams.addParam("orderId", orderId);
        RetrofitClient.getInstance().doPost(Const.SHOP_CANCEL_ONLINE_ORDER, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iOnlineOrderView, 1));
    }

    public void requestDeleteOrder(List<String> orderIds) {
        iOnlineOrderView.showDialog();
        RequestParams.getInstance();
        RequestParams.addParam("token", iOnlineOrderView.getToken());
        // The whole id list is one parameter value, so several orders go in a single delete
        // request.
        RequestParams.addParam("orderIds", orderIds);
        RetrofitClient.getInstance().doPost(Const.SHOP_DELETE_ORDER, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iOnlineOrderView, 2));
    }

    public void requestConfirmReceived(String orderId) {
        iOnlineOrderView.showDialog();
        RequestParams.getInstance();
        RequestParams.addParam("token", iOnlineOrderView.getToken());
        RequestParams.addParam("orderId", orderId);
        RetrofitClient.getInstance().doPost(Const.SHOP_CONFIRM_RECEIVED, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iOnlineOrderView, 3));
    }

    public void requestShopEnable() {
        iOnlineOrderView.showDialog();
        RequestParams.getInstance();
        RequestParams.addParam("token", iOnlineOrderView.getToken());
        RetrofitClient.getInstance().doPost(Const.SYSTEM_CONFIG, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iOnlineOrderView, 4));
    }

    /**
     * desc:请求成功回调
     */
    @Override
    public void onSuccess(Object data, int requestCode) {
        iOnlineOrderView.closeDialog();

        // After the dialog is closed, a null or empty-string payload ends handling, so no list
        // update or navigation happens.
        if (data == null || data.equals("")) return;

        switch (requestCode) {
            case 0:
                // Page 1 replaces the list, and any later page appends to what is already there.
                if (pageIndex == 1) {
                    iOnlineOrderView.getOnlineOrderModelList().clear();
                }
                LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;

                // Gson parses JSON numbers inside LinkedTreeMap as Double, so integer fields are
                // unboxed to double and then cast to int. For example, recordCount 23 arrives as
                // 23.0 and is passed on as 23.
                iOnlineOrderView.setTotalCounter((int) ((double) linkedTreeMap.get("recordCount")));
                List<LinkedTreeMap<String, Object>> rows = (List) linkedTreeMap.get("rows");
                for (LinkedTreeMap<String, Object> treeMap : rows) {
                    OnlineOrderModel onlineOrderModel = new OnlineOrderModel();
                    // Amounts are kept as Double; any missing key listed here makes get return
                    // null, and toString or unboxing then throws. The optional deal time and
                    // remark may be null and are kept as they come.
                    onlineOrderModel.setAmount((Double) treeMap.get("amount"));
                    onlineOrderModel.setAppraiseState((int) ((double) treeMap.get("appraiseState")));
                    onlineOrderModel.setCode(treeMap.get("code").toString());
                    onlineOrderModel.setCreateTime(treeMap.get("createTime").toString());
                    onlineOrderModel.setDealTime((String) treeMap.get("dealTime"));
                    onlineOrderModel.setDeleteMark((int) ((double) treeMap.get("deleteMark")));
                    onlineOrderModel.setIntegral((int) ((double) treeMap.get("integral")));
                    onlineOrderModel.setMchId(treeMap.get("mchId").toString());
                    onlineOrderModel.setMchName(treeMap.get("mchName").toString());
                    onlineOrderModel.setOrderId(treeMap.get("orderId").toString());
                    onlineOrderModel.setRemark((String) treeMap.get("remark"));
                    onlineOrderModel.setState((int) ((double) treeMap.get("state")));
                    onlineOrderModel.setUserHarvestAddressId(treeMap.get("userHarvestAddressId").toString());
                    onlineOrderModel.setUserId(treeMap.get("userId").toString());
                    onlineOrderModel.setUserNickname(treeMap.get("userNickname").toString());


                    // Each commodity is converted the same way. Keys read with toString or cast to
                    // double must be present, or the loop throws.
                    List<LinkedTreeMap<String, Object>> commodityList = (List) treeMap.get("commodityList");
                    List<OnlineOrderShopModel> onlineOrderShopModelList = new ArrayList<>();
                    for (LinkedTreeMap<String, Object> commodity : commodityList) {
                        OnlineOrderShopModel onlineOrderShopModel = new OnlineOrderShopModel();
                        onlineOrderShopModel.setCommodityId(commodity.get("commodityId").toString());
                        onlineOrderShopModel.setCommodityImage(commodity.get("commodityImage").toString());
                        onlineOrderShopModel.setCommodityIntegral((int) ((double) commodity.get("commodityIntegral")));
                        onlineOrderShopModel.setCommodityListId(commodity.get("commodityListId").toString());
                        onlineOrderShopModel.setCommodityName(commodity.get("commodityName").toString());
                        onlineOrderShopModel.setCommodityNumber((int) ((double) commodity.get("commodityNumber")));
                        onlineOrderShopModel.setCommodityPrice((Double) commodity.get("commodityPrice"));
                        onlineOrderShopModel.setLogisticsPrice((Double) commodity.get("logisticsPrice"));
                        onlineOrderShopModel.setOrderId(commodity.get("orderId").toString());
                        // The remark is read with toString, so a stored commodity remark is
                        // non-null. The adapter relies on that when it compares the remark with
                        // the empty string.
                        onlineOrderShopModel.setRemark(commodity.get("remark").toString());
                        onlineOrderShopModel.setShoppingCartCommodityId(commodity.get("shoppingCartCommodityId").toString());

                        onlineOrderShopModelList.add(onlineOrderShopModel);
                    }

                    onlineOrderModel.setOnlineOrderShopModelList(onlineOrderShopModelList);

                    iOnlineOrderView.getOnlineOrderModelList().add(onlineOrderModel);
                }

                // The count passed on is the adapter's data size after this page was added, not
                // the number of rows in this reply.
                iOnlineOrderView.setCurrentCount(iOnlineOrderView.getAdapter().getData().size());

                iOnlineOrderView.toActivity();
                break;
            case 1:
            case 2:
            case 3:
                // Cancel, delete and confirm replies share handling: the payload text is shown as
                // a toast and the view's cancel-order hook runs.
                ToastUtils.showShort(iOnlineOrderView.getContext(), data.toString());
                iOnlineOrderView.toCancelOrderActivity();
                break;
            case 4:
                iOnlineOrderView.closeDialog();

                LinkedTreeMap<String, Object> sysStateMap = (LinkedTreeMap<String, Object>) data;
                // These statics are app-wide state. Boolean.parseBoolean returns true only for the
                // text true in any letter case, so every other value sets SHOP_ENABLE to false.
                Const.SHOP_ENABLE = Boolean.parseBoolean(sysStateMap.get("state").toString());
                Const.SHOP_SYS_MSG = (sysStateMap.get("sysMessage").toString());

                iOnlineOrderView.toRefreshSys();
                break;
        }

    }
}
