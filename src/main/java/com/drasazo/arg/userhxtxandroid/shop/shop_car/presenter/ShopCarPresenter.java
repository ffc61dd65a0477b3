/*
 * Drives three server calls for the shopping cart: loading the list, deleting the current item and
 * changing an item's quantity. Each request builds parameters through RequestParams' static
 * paramMap, including the view's token, and posts them via RetrofitClient. The CommonHttpCallback
 * carries request code 0, 1 or 2, and onSuccess switches on that code. A list response becomes
 * ShopCarShopModel objects appended to the view's list. A delete response shows the server message
 * and lets the view remove the row. A quantity response writes the stored model back into the
 * adapter and asks the view to recompute the total.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_car.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.biz.IShopCarView;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.model.ShopCarShopModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCarPresenter implements ICommonHttpCallback {

    private IShopCarView iShopCarView;
    private Context context;
    /**
     * Item and position of the last quantity change sent, read by onSuccess case 2. If a second
     * change is sent before the first response arrives, that response writes back the second pair.
     */
    private ShopCarShopModel currentShopCarShopModel;
    private int currentShopCarShopPosition;

    public ShopCarPresenter(IShopCarView iShopCarView) {
        this.iShopCarView = iShopCarView;
        this.context = iShopCarView.getContext();
    }

    public void requestShopCarShopList() {
        RequestParams.getInstance();
        RequestParams.addParam("token", iShopCarView.getToken());

        RetrofitClient.getInstance().doPost(Const.SHOP_SHOP_CAR_SHOP_LIST, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iShopCarView, 0));
    }

    public void requestDeleteShoCarShop() {
        List<String> idList = new ArrayList<>();
        // Only the item from getCurrentOperate is deleted, sent as a one-element id list;
        // getCurrentOperate must not return null here.
        idList.add(iShopCarView.getCurrentOperate().getShoppingCartCommodityId());

        RequestParams.getInstance();
        RequestParams.addParam("token", iShopCarView.getToken());
        RequestParams.addParam("shoppingCartCommodityIds", idList);

        RetrofitClient.getInstance().doPost(Const.SHOP_SHOP_CAR_DELETE, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iShopCarView, 1));
    }

    public void requestModifyShopNumber(int position, ShopCarShopModel model) {
        currentShopCarShopPosition = position;
        currentShopCarShopModel = model;

        RequestParams.getInstance();
        RequestParams.addParam("token", iShopCarView.getToken());
        RequestParams.addParam("shoppingCartCommodityId", model.getShoppingCartCommodityId());
        // Sends the model's current commodityNumber as the new quantity; the adapter row is
        // updated from this same model only after a successful response.
        RequestParams.addParam("commodityNumber", model.getCommodityNumber());

        RetrofitClient.getInstance().doPost(Const.SHOP_SHOP_CAR_MODIFY_SHOP_NUM, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iShopCarView, 2));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // A null or empty-string result does nothing for every request code, so the view gets no
        // callback.
        if (data != null && !data.equals("")) {
            switch (requestCode) {
                case 0://购物车商品列表
                    List<LinkedTreeMap<String, Object>> list = (List<LinkedTreeMap<String, Object>>) data;

                    // Entries are appended to whatever the view's list already holds, so repeating
                    // the load without clearing the list yields duplicates.
                    for (LinkedTreeMap<String, Object> o : list) {
                        ShopCarShopModel shopCarShopModel = new ShopCarShopModel();
                        // Each loaded item starts unchecked, whatever was selected before.
                        shopCarShopModel.setSelected(false);
                        shopCarShopModel.setShoppingCartCommodityId(o.get("shoppingCartCommodityId").toString());
                        // Gson yields JSON numbers as Double, so counts are unboxed and truncated
                        // to int; for example, a commodityNumber of 3 arrives as 3.0 and becomes
                        // 3, while prices stay Double. Calling toString or unboxing on a missing
                        // key throws NullPointerException.
                        shopCarShopModel.setCommodityNumber((int) ((double) o.get("commodityNumber")));
                        shopCarShopModel.setCommodityId(o.get("commodityId").toString());
                        shopCarShopModel.setCurrentPriceIntegral((int) ((double) o.get("currentPriceIntegral")));
                        shopCarShopModel.setCurrentPriceRmb(((Double) o.get("currentPriceRmb")));
                        shopCarShopModel.setFraction(((Double) o.get("fraction")));
                        shopCarShopModel.setImage(o.get("image").toString());
                        shopCarShopModel.setMchId(o.get("mchId").toString());
                        shopCarShopModel.setMchName(o.get("mchName").toString());
                        shopCarShopModel.setName(o.get("name").toString());
                        shopCarShopModel.setOriginalPriceIntegral((int) ((double) o.get("originalPriceIntegral")));
                        shopCarShopModel.setOriginalPriceRmb(((Double) o.get("originalPriceRmb")));
                        shopCarShopModel.setPriceTypeId((int) ((double) o.get("priceTypeId")));
                        shopCarShopModel.setProductTypeId(o.get("productTypeId").toString());
                        shopCarShopModel.setRemark(o.get("remark").toString());
                        shopCarShopModel.setSalesVolume((int) ((double) o.get("salesVolume")));
                        shopCarShopModel.setStock((int) ((double) o.get("stock")));

                        iShopCarView.getShopCarShopModelList().add(shopCarShopModel);
                    }
                    iShopCarView.toActivity();
                    break;
                case 1://删除购物车中商品
                    // The delete response payload is shown as a toast through its toString.
                    ToastUtils.showShort(context, data.toString());
                    iShopCarView.toDeleteShopCarShopActivity();
                    break;
                case 2://修改购物车中商品数量
                    // Replaces the adapter row at the stored position with the stored model before
                    // the total is recalculated.
                    iShopCarView.getAdapter().setData(currentShopCarShopPosition, currentShopCarShopModel);
                    iShopCarView.toCalculateAmountTotal();
                    break;
            }
        }
    }
}
