/*
 * Sends three kinds of browse-record requests: a paged list, a delete of selected ids, and a
 * delete of all records. Each request is posted through RetrofitClient with parameters from the
 * static RequestParams.paramMap, and is tagged with request code 0, 1 or 2 for CommonHttpCallback.
 * onSuccess switches on that code. For the list, it turns Gson's untyped maps into ShopItemModel
 * objects, adds them to the view's own list and asks the view to redraw. For the deletions, it
 * hands control back to the view. The token, page size, ids and the list itself all come from the
 * view, so the presenter and the screen share that list.
 */
package com.drasazo.arg.userhxtxandroid.shop.browse_records.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.browse_records.biz.IBrowseRecordsView;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseRecordsPresenter implements ICommonHttpCallback {
    private IBrowseRecordsView iBrowseRecordsView;
    private Context context;
    /**
     * Stores the page of the latest list request, so onSuccess can decide whether to replace the
     * list or append to it.
     */
    private int pageIndex = 1;//浏览记录页码

    public BrowseRecordsPresenter(IBrowseRecordsView iBrowseRecordsView) {
        this.iBrowseRecordsView = iBrowseRecordsView;
        context = iBrowseRecordsView.getContext();
    }

    /**
     * 获取浏览记录
     *
     * @param pageIndex 当前页码
     */
    public void requestBrowseRecords(int pageIndex) {
        this.pageIndex = pageIndex;
        // Each request calls getInstance before adding its parameters, then passes the static
        // paramMap to doPost.
        RequestParams.getInstance();
        RequestParams.addParam("token", iBrowseRecordsView.getToken());
        RequestParams.addParam("pageIndex", pageIndex);
        RequestParams.addParam("pageSize", iBrowseRecordsView.getPageSize());
        // Request code 0 sends the response to the list branch of onSuccess.
        RetrofitClient.getInstance().doPost(Const.SHOP_BROWSE_RECORDS, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iBrowseRecordsView, 0));
    }

    /**
     * 删除浏览记录
     */
    public void requestDeleteBrowseRecords() {
        RequestParams.getInstance();
        RequestParams.addParam("token", iBrowseRecordsView.getToken());
        // The whole id list goes as one parameter; the activity fills it with a single id just
        // before calling this.
        RequestParams.addParam("consumerBrowseRecordIds", iBrowseRecordsView.getConsumerBrowseRecordIds());
        RetrofitClient.getInstance().doPost(Const.SHOP_DELETE_BROWSE_RECORDS, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iBrowseRecordsView, 1));
    }

    /**
     * 删除全部浏览记录
     */
    public void requestDeleteAll() {
        RequestParams.getInstance();
        RequestParams.addParam("token", iBrowseRecordsView.getToken());
        RetrofitClient.getInstance().doPost(Const.SHOP_DELETE_ALL_BROWSE_RECORDS, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iBrowseRecordsView, 2));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // A null or empty-string response makes no view callback at all, for any of the three
        // request codes.
        if (data != null && !data.equals("")) {
            switch (requestCode) {
                case 0: {
                    // A response for page 1 replaces the list, so a pull-to-refresh does not
                    // duplicate rows; later pages are appended.
                    if (pageIndex == 1) {
                        iBrowseRecordsView.getBrowseRecordsModelList().clear();
                    }
                    LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;
                    // Gson stores JSON numbers in a LinkedTreeMap as Double, so they are unboxed
                    // as double and then cast to int; for example, 23.0 becomes 23.
                    int recordCount = (int) ((double) linkedTreeMap.get("recordCount"));
                    iBrowseRecordsView.setTotalCounter(recordCount);
                    List<LinkedTreeMap<String, Object>> linkedTreeMapList =
                            (List<LinkedTreeMap<String, Object>>) linkedTreeMap.get("rows");
                    for (LinkedTreeMap<String, Object> treeMap : linkedTreeMapList) {
                        ShopItemModel shopItemModel = new ShopItemModel();
                        // Each key is read with no null check, so every field listed here must be
                        // present in each row of the response.
                        shopItemModel.setId(treeMap.get("commodityId").toString());
                        shopItemModel.setCurrentPriceIntegral((int) ((double) treeMap.get("currentPriceIntegral")));
                        shopItemModel.setCurrentPriceRmb((Double) treeMap.get("currentPriceRmb"));
                        shopItemModel.setFraction((Double) treeMap.get("fraction"));
                        shopItemModel.setImage(treeMap.get("image").toString());
                        shopItemModel.setMchName(treeMap.get("mchName").toString());
                        shopItemModel.setMchId(treeMap.get("mchId").toString());
                        shopItemModel.setName(treeMap.get("name").toString());
                        shopItemModel.setOriginalPriceIntegral((int) ((double) treeMap.get("originalPriceIntegral")));
                        shopItemModel.setOriginalPriceRmb((Double) treeMap.get("originalPriceRmb"));
                        shopItemModel.setPriceTypeId((int) ((double) treeMap.get("priceTypeId")));
                        shopItemModel.setProductTypeId(treeMap.get("productTypeId").toString());
                        shopItemModel.setRemark(treeMap.get("remark").toString());
                        shopItemModel.setSalesVolume((int) ((double) treeMap.get("salesVolume")));
                        shopItemModel.setStock((int) ((double) treeMap.get("stock")));
                        // The record id that deletion needs is kept in the model's extends map;
                        // the activity reads it back under the same key.
                        Map<String, Object> map = new HashMap<>();
                        map.put("consumerBrowseRecordId", treeMap.get("consumerBrowseRecordId").toString());
                        shopItemModel.setExtendsMap(map);
                        iBrowseRecordsView.getBrowseRecordsModelList().add(shopItemModel);
                    }
                    // The adapter was built on the same list that was just filled, so this count
                    // is the number of rows loaded so far; for example, two pages of 10 give 20.
                    iBrowseRecordsView.setCurrentCount(iBrowseRecordsView.getAdapter().getData().size());
                    iBrowseRecordsView.toActivity();
                }
                break;
                case 1: {
                    iBrowseRecordsView.toDeleteActivity();
                }
                break;
                case 2: {
                    // For delete-all, the response data itself is shown as the toast text.
                    ToastUtils.showShort(context, data.toString());
                    iBrowseRecordsView.toDeleteAllActivity();
                }
                break;
            }
        }
    }
}
