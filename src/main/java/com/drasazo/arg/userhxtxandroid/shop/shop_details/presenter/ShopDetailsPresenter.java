/*
 * Loads what the product details screen needs as one chain of POST requests. Each request is
 * started from onSuccess once the previous one answers with non-empty data: banner images (code
 * 0), then parameter groups (1), then the browse record (3), then the cart count (4), then the
 * first page of recommended items (2). Every request gives this presenter and a numeric request
 * code to a CommonHttpCallback, and onSuccess switches on that code to turn the Gson-parsed maps
 * into view data. Calling requestShopDetailsBanner starts the whole chain, while
 * requestShopCarShopNum(false) only refreshes the cart count.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.biz.IShopDetailsView;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment.ShopFragment;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.model.ShopParamsModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.model.ShopParamsSection;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailsPresenter implements ICommonHttpCallback {
    private IShopDetailsView iShopDetailsView;
    private Context context;

    private boolean isNeedLoadRecommendShop;//判断是否加载推荐商品

    /**
     * The context is read from the view once here and handed to every callback this presenter
     * creates.
     */
    public ShopDetailsPresenter(IShopDetailsView iShopDetailsView) {
        this.iShopDetailsView = iShopDetailsView;
        context = this.iShopDetailsView.getContext();
    }

    /**
     * 获取商品详细Banner链接图片
     */
    public void requestShopDetailsBanner() {
        // Request code 0 routes the reply to the banner branch of onSuccess, which then starts the
        // parameter request.
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("token", iShopDetailsView.getToken());
        paramMaps.put("commodityId", iShopDetailsView.getShopItemModel().getId());
        RetrofitClient.getInstance().doPost(Const.SHOP_DETAILS_BANNER, paramMaps,
                new CommonHttpCallback(context, this, iShopDetailsView, 0));
    }

    /**
     * 获取商品参数
     * 商品id
     */
    public void requestShopParameters() {
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("token", iShopDetailsView.getToken());
        paramMaps.put("commodityId", iShopDetailsView.getShopItemModel().getId());
        RetrofitClient.getInstance().doPost(Const.SHOP_DETAILS_SHOP_PARAMETERS, paramMaps,
                new CommonHttpCallback(context, this, iShopDetailsView, 1));
    }

    /**
     * 推荐商品
     */
    public void requestRecommendShop(int pageIndex) {
        // Unlike the other requests, these parameters go into RequestParams' static paramMap
        // rather than a fresh local map. The caller chooses pageIndex, and the chain passes 1 for
        // the first page.
        RequestParams.getInstance();
        RequestParams.addParam("token", iShopDetailsView.getToken());
        RequestParams.addParam("commodityId", iShopDetailsView.getShopItemModel().getId());
        RequestParams.addParam("pageIndex", pageIndex);
        RequestParams.addParam("pageSize", iShopDetailsView.getPageSize());
        RetrofitClient.getInstance().doPost(Const.SHOP_DETAILS_RECOMMEND, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iShopDetailsView, 2));
    }


    /**
     * 浏览记录
     */
    public void requestBrowseRecord() {
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("token", iShopDetailsView.getToken());
        paramMaps.put("commodityId", iShopDetailsView.getShopItemModel().getId());
        RetrofitClient.getInstance().doPost(Const.SHOP_DETAILS_BROWSE_RECORD, paramMaps,
                new CommonHttpCallback(context, this, iShopDetailsView, 3));
    }


    /**
     * 获取购物车商品数量
     */
    public void requestShopCarShopNum(boolean isNeedLoadRecommendShop) {
        // Stored so that the code-4 branch of onSuccess, which runs later, knows whether to follow
        // the count with the recommendation request.
        this.isNeedLoadRecommendShop = isNeedLoadRecommendShop;
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("token", iShopDetailsView.getToken());
        RetrofitClient.getInstance().doPost(Const.SHOP_DETAILS_SHOP_CAR_SHOP_NUM, paramMaps,
                new CommonHttpCallback(context, this, iShopDetailsView, 4));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // An empty-string reply does nothing, so it also stops the chain at that step and no later
        // request is sent.
        if (!data.equals("")) {
            switch (requestCode) {
                case 0:
                    List<LinkedTreeMap<String, String>> linkedTreeMapList = (List<LinkedTreeMap<String, String>>) data;
                    List<String> imageUrls = new ArrayList<>();
                    for (LinkedTreeMap<String, String> treeMap : linkedTreeMapList) {
                        // Each image URL is the server prefix followed by the relative path,
                        // joined by plain string concatenation with no separator added.
                        imageUrls.add(treeMap.get("imageServer") + treeMap.get("imageUrl"));
                    }
                    iShopDetailsView.toShopDetailsBannerActivity(imageUrls);
                    // Parameters are requested only after the banner list has reached the view,
                    // which keeps the requests strictly in sequence.
                    requestShopParameters();
                    break;

                case 1:
                    List<ShopParamsSection> shopParamsSectionList = new ArrayList<>();
                    List<LinkedTreeMap<String, Object>> shopParameterLinkedTreeMapList = (List<LinkedTreeMap<String, Object>>) data;
                    // Flattens the groups into one list: a header section for each group, followed
                    // by one item for each name/value entry. Two groups with three and two entries
                    // give 2 + 3 + 2 = 7 sections.
                    for (LinkedTreeMap<String, Object> linkedTreeMap : shopParameterLinkedTreeMapList) {
                        shopParamsSectionList.add(new ShopParamsSection(true, linkedTreeMap.get("extendGroupName").toString()));
                        List<LinkedTreeMap<String, String>> extendDefinesTreeMapList = (List<LinkedTreeMap<String, String>>) linkedTreeMap.get("extendDefines");
                        for (LinkedTreeMap<String, String> treeMap : extendDefinesTreeMapList) {
                            shopParamsSectionList.add(new ShopParamsSection(new ShopParamsModel(treeMap.get("name"),
                                    treeMap.get("value"))));
                        }
                    }
                    iShopDetailsView.toShopParamsActivity(shopParamsSectionList);
                    requestBrowseRecord();
                    break;

                case 2:
                    // The recommendation reply is an object whose rows key holds the page of
                    // items.
                    List<LinkedTreeMap<String, Object>> rows = (List<LinkedTreeMap<String, Object>>) ((LinkedTreeMap) data).get("rows");
                    // A short page marks the end of the list through ShopFragment's static flag.
                    // With a page size of 10, 10 rows leave the flag unchanged, but 7 or 0 rows
                    // set it to true.
                    if (rows.size() == 0 || rows.size() < iShopDetailsView.getPageSize()) {
                        ShopFragment.isNone = true;
                    }
                    for (LinkedTreeMap<String, Object> treeMap : rows) {
                        ShopItemModel shopItemModel = new ShopItemModel();
                        shopItemModel.setId(treeMap.get("commodityId").toString());
                        // Gson parses untyped JSON numbers as Double, so integer fields are cast
                        // through double and truncated to int; 12.0 becomes 12.
                        shopItemModel.setCurrentPriceIntegral((int) ((double) treeMap.get("currentPriceIntegral")));
                        shopItemModel.setCurrentPriceRmb((Double) treeMap.get("currentPriceRmb"));
                        shopItemModel.setFraction((Double) treeMap.get("fraction"));
                        shopItemModel.setImage(treeMap.get("image").toString());
                        shopItemModel.setMchId(treeMap.get("mchId").toString());
                        shopItemModel.setMchName(treeMap.get("mchName").toString());
                        shopItemModel.setName(treeMap.get("name").toString());
                        shopItemModel.setOriginalPriceIntegral((int) ((double) treeMap.get("originalPriceIntegral")));
                        shopItemModel.setOriginalPriceRmb((Double) treeMap.get("originalPriceRmb"));
                        shopItemModel.setPriceTypeId((int) ((double) treeMap.get("priceTypeId")));
                        shopItemModel.setProductTypeId(treeMap.get("productTypeId").toString());
                        shopItemModel.setRemark(treeMap.get("remark").toString());
                        shopItemModel.setSalesVolume((int) ((double) treeMap.get("salesVolume")));
                        shopItemModel.setStock((int) ((double) treeMap.get("stock")));
                        // Items are appended to the view's own list, so earlier pages stay and
                        // each new page adds to the end.
                        iShopDetailsView.getShopItemModelList().add(shopItemModel);
                    }
                    iShopDetailsView.toActivity();
                    break;

                case 3:
                    // Nothing in the browse record reply is used here; it only triggers the cart
                    // count, with recommendations requested afterwards.
                    requestShopCarShopNum(true);
                    break;

                case 4:
                    // The count is parsed from the reply's string form before it reaches the view.
                    iShopDetailsView.setShopCarNum(Integer.parseInt(data.toString()));
                    if (isNeedLoadRecommendShop) {
                        // This is always page 1, because this is the first load of recommendations
                        // in the chain.
                        requestRecommendShop(1);
                    }
                    break;
            }
        }
    }
}
