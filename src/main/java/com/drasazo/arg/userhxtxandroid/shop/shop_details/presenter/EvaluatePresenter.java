/*
 * Loads one page of an item's reviews and converts Gson's untyped map response into EvaluateModel
 * objects appended to the view's list. The view supplies the token, item id, page size and the
 * list itself, and receives the total and loaded counts before toActivity tells it to refresh.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.biz.IEvaluateView;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.model.EvaluateModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import java.util.List;

/**
 * 评论
 */

public class EvaluatePresenter implements ICommonHttpCallback {
    private IEvaluateView iEvaluateView;
    private Context context;

    public EvaluatePresenter(IEvaluateView iEvaluateView) {
        this.iEvaluateView = iEvaluateView;
        this.context = iEvaluateView.getMContext();
    }

    /**
     * The page number comes from the caller while the page size comes from the view; the callback
     * is created with request code 2.
     */
    public void requestShopEvaluate(int pageIndex) {
        RequestParams.getInstance();
        RequestParams.addParam("token", iEvaluateView.getToken());
        RequestParams.addParam("commodityId", iEvaluateView.getShopItemModel().getId());//商品ID
        RequestParams.addParam("pageIndex", pageIndex);//页码
        RequestParams.addParam("pageSize", iEvaluateView.getPageSize());//每页数量
        RetrofitClient.getInstance().doPost(Const.SHOP_DETAILS_ALL_RECOMMEND, RequestParams.paramMap,
                new CommonHttpCallback(context, this, iEvaluateView, 2));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // A null or empty-string response is ignored, leaving the list and counts unchanged.
        if (data != null && !data.equals("")) {
            LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;
            // Gson parses untyped JSON numbers as Double, so recordCount is unboxed as double and
            // then cast, for example 23.0 becomes 23.
            iEvaluateView.setTotalCounter((int) ((double) linkedTreeMap.get("recordCount")));
            List<LinkedTreeMap<String, Object>> linkedTreeMapList = (List<LinkedTreeMap<String, Object>>) linkedTreeMap.get("rows");
            for (LinkedTreeMap<String, Object> treeMap : linkedTreeMapList) {
                EvaluateModel evaluateModel = new EvaluateModel();
                // Avatar paths are relative and get the image host prefix from Const.QN_WEB_URL.
                evaluateModel.setAvatar(Const.QN_WEB_URL + treeMap.get("avatar").toString());
                evaluateModel.setName(treeMap.get("appraiser").toString());
                evaluateModel.setStar(Float.parseFloat(treeMap.get("grade").toString()));
                // Only the first ten characters of appraisedTime are kept as the displayed date.
                evaluateModel.setDate(treeMap.get("appraisedTime").toString().substring(0, 10));
                // Rows are appended rather than replacing the list, so successive pages
                // accumulate.
                iEvaluateView.getEvaluateModelList().add(evaluateModel);
            }
            // The current count comes from the adapter's data size, not from this page's row
            // count.
            iEvaluateView.setCurrentCount(iEvaluateView.getAdapter().getData().size());//设置当前评论数量
            iEvaluateView.toActivity();
        }
    }
}
