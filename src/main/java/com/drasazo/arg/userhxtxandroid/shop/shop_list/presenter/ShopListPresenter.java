/*
 * Fetches one page of the shop's product list, using the filters, sorting and page size the view
 * currently holds. The reply is turned into ShopItemModel entries in the view's list. The page
 * number is sent both as a parameter and as the CommonHttpCallback request code, and onSuccess
 * uses that code to clear the list for page 1 and append for any other page. After each reply it
 * pushes the server's total record count and the adapter's item count back to the view, then calls
 * toActivity.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.biz.IShopListView;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import java.util.List;

/**
 * 1、获取商品列表
 * */
public class ShopListPresenter implements ICommonHttpCallback {

    private Context context;
    private IShopListView iShopListView;//商品列表展示视图

    /**
     * The page of the most recent call. Each reply carries the page it answers as its request
     * code, so onSuccess tells a first-page reply from a later page even when requests overlap.
     */
    private int pageIndex;//自定义的当前页参数

    /**
     * The context is taken once from the view and reused for every CommonHttpCallback this
     * presenter creates.
     */
    public ShopListPresenter(IShopListView iShopListView) {
        this.iShopListView=iShopListView;
        this.context=iShopListView.getContext();
    }

    /**
     * 请求商品列表
     * @param pageIndex 获取数据列表的当前页
     * */
    public void requestShopList(int pageIndex) {
        this.pageIndex=pageIndex;
        //需要上送的参数
        RequestParams.getInstance();
        // Every filter and sort value is read from the view at call time and placed in the static
        // RequestParams.paramMap that doPost sends.
        RequestParams.addParam("token", iShopListView.getToken());
        RequestParams.addParam("name", iShopListView.getShopName());
        RequestParams.addParam("priceTypeId", iShopListView.getPriceTypeId());
        RequestParams.addParam("beginCurrentPriceRmb", iShopListView.getBeginCurrentPriceRmb());
        RequestParams.addParam("endCurrentPriceRmb", iShopListView.getEndCurrentPriceRmb());
        RequestParams.addParam("beginCurrentPriceIntegral", iShopListView.getBeginCurrentPriceIntegral());
        RequestParams.addParam("endCurrentPriceIntegral", iShopListView.getEndCurrentPriceIntegral());
        RequestParams.addParam("productTypeId", iShopListView.getProductTypeId());
        // Page 1 marks a fresh list: onSuccess compares the returned request code, which is this
        // same page number, with 1.
        RequestParams.addParam("pageIndex",pageIndex);
        RequestParams.addParam("pageSize", iShopListView.getPageSize());
        RequestParams.addParam("sortName",iShopListView.getSortName());
        RequestParams.addParam("sortOrder",iShopListView.getSortOrder());
        //向服务器发起请求
        RetrofitClient.getInstance().doPost(Const.SHOP_LIST, RequestParams.paramMap, new CommonHttpCallback(context, this,iShopListView, pageIndex));
    }

    /**
     * 接收到服务器返回的数据
     * @param data
     */

    @Override
    public void onSuccess(Object data,int requestCode) {
        // A null reply or an empty-string reply is ignored, and the list and counters stay as they
        // were.
        if (data != null && !data.equals("")) {
            // Page 1 replaces the list: a page-1 reply with 10 rows leaves 10 items, and a
            // following page-2 reply with 10 rows leaves 20.
            if (requestCode == 1) {
                iShopListView.getShopItemModelList().clear();
            }
            // The reply is an object holding recordCount and rows. Gson's untyped parsing turns
            // every JSON number into Double, hence the (int)(double) casts; for example,
            // recordCount 23.0 becomes 23.
            LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;
            iShopListView.setTotalCounter((int) ((double) linkedTreeMap.get("recordCount")));
            List<LinkedTreeMap<String,Object>> linkedTreeMapList=(List<LinkedTreeMap<String,Object>>)linkedTreeMap.get("rows");
            // Each row must hold every key read below: a missing key or null value throws
            // NullPointerException, and a non-numeric value under a numeric key throws
            // ClassCastException.
            for (LinkedTreeMap<String,Object> treeMap:linkedTreeMapList){
                ShopItemModel shopItemModel=new ShopItemModel();
                shopItemModel.setId(treeMap.get("commodityId").toString());
                // The cast to int truncates toward zero, so an integral price of 99.9 would become
                // 99.
                shopItemModel.setCurrentPriceIntegral((int)(double)treeMap.get("currentPriceIntegral"));
                // RMB prices and fraction are kept as the Double values Gson produced, without
                // rounding.
                shopItemModel.setCurrentPriceRmb((Double)treeMap.get("currentPriceRmb"));
                shopItemModel.setFraction((Double)treeMap.get("fraction"));
                shopItemModel.setImage(treeMap.get("image").toString());
                shopItemModel.setMchId(treeMap.get("mchId").toString());
                shopItemModel.setMchName(treeMap.get("mchName").toString());
                shopItemModel.setName(treeMap.get("name").toString());
                shopItemModel.setOriginalPriceIntegral((int)(double)treeMap.get("originalPriceIntegral"));
                shopItemModel.setOriginalPriceRmb((Double)treeMap.get("originalPriceRmb"));
                shopItemModel.setPriceTypeId((int)(double)treeMap.get("priceTypeId"));
                shopItemModel.setProductTypeId(treeMap.get("productTypeId").toString());
                shopItemModel.setRemark(treeMap.get("remark").toString());
                shopItemModel.setSalesVolume((int)(double)treeMap.get("salesVolume"));
                shopItemModel.setStock((int)(double)treeMap.get("stock"));
                iShopListView.getShopItemModelList().add(shopItemModel);
            }
            // The current count comes from the adapter's data rather than from
            // getShopItemModelList, and toActivity runs only after both counts are set.
            iShopListView.setCurrentCount(iShopListView.getAdapter().getData().size());
            iShopListView.toActivity();
        }
    }
}
