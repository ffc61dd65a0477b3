/*
 * Builds merchant-list and trade-list requests from values the ISellerView supplies, and turns the
 * JSON replies back into lists of maps for that view. Each public method fills a parameter map and
 * hands it, with a Handler, to SellerBiz.requestHttp. That Handler later unpacks the reply string
 * stored under "result" in the message data. Both loadData overloads share one Handler, so their
 * replies end in the same setData call; queryAllTrade uses its own Handler, which feeds
 * setAllTradeData.
 */
package com.drasazo.arg.userhxtxandroid.mvp.seller.presenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.seller.model.SellerBiz;
import com.drasazo.arg.userhxtxandroid.mvp.seller.view.ISellerView;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerPresenter {
    private ISellerView sellerView;
    private SellerBiz sellerBiz;


    public SellerPresenter(ISellerView sellerView) {
        this.sellerView = sellerView;
        sellerBiz = new SellerBiz();
    }


    /**
     * Merchant query without a progress dialog. The coordinates are read from the Const fields
     * rather than from the view.
     */
    public void loadData(String url) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("token", sellerView.getToken());
        map.put("mchCode", sellerView.getMchCode());
        map.put("proxyCode", sellerView.getProxyCode());
        map.put("phone", sellerView.getPhone());
        map.put("mchAddress", sellerView.getMchAddress());
        map.put("mchName", sellerView.getMchName());
        map.put("keyWord", sellerView.getKeyWord());
        map.put("sortCode", sellerView.getSortCode());
        map.put("longitude", Const.LONGITUDE);
        map.put("latitude", Const.LATITUDE);
        map.put("pageIndex", sellerView.getPageIndex());
        map.put("pageSize", sellerView.getPageSize());
        sellerBiz.requestHttp(sellerView.getContext(), url, map, handler);
    }

    /**
     * Created as a field with the no-argument constructor, so it binds to the Looper of the thread
     * that builds the presenter, and handleMessage runs there. It expects the reply nested as
     * {data: {data: [...]}}, and the inner list goes straight to the view.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonStr = msg.getData().getString("result");
            Map<String,Object> hashMap = JsonUtils.getInstance().json2map(jsonStr);
            Map<String ,Object> mapObj = (Map<String, Object>) hashMap.get("data");
            List<Map<String,Object>> allMchList = (List<Map<String, Object>>) mapObj.get("data");
            //Seller to take the data to Activity display
            sellerView.setData(allMchList);
        }
    };

    /**
     * Sends the same parameters as loadData(String), plus the mchPrv, mchCity, mchZone and mchInd
     * filters, and passes the dialog through to requestHttp. Its reply goes to the same Handler.
     */
    public void loadData(String url, Dialog dialog) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("token", sellerView.getToken());
        map.put("mchCode", sellerView.getMchCode());
        map.put("proxyCode", sellerView.getProxyCode());
        map.put("phone", sellerView.getPhone());
        map.put("mchAddress", sellerView.getMchAddress());
        map.put("mchName", sellerView.getMchName());
        map.put("keyWord", sellerView.getKeyWord());
        map.put("sortCode", sellerView.getSortCode());
        map.put("longitude", Const.LONGITUDE);
        map.put("latitude", Const.LATITUDE);
        map.put("pageIndex", sellerView.getPageIndex());
        map.put("pageSize", sellerView.getPageSize());

        map.put("mchPrv", sellerView.getMchPrv());
        map.put("mchCity", sellerView.getMchCity());
        map.put("mchZone", sellerView.getMchZone());
        map.put("mchInd", sellerView.getMchInd());

        sellerBiz.requestHttp(sellerView.getContext(), url, map, handler, dialog);
    }


    /**
     * The query all businesses
     * @param url 请求地址
     * @param pDialog 加载进度框
     */
    public void queryAllTrade(String url, Dialog pDialog) {
        // Only the token is sent. This reply carries the list directly under "data", one level
        // shallower than the merchant reply.
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",sellerView.getToken());
        sellerBiz.requestHttp(sellerView.getContext(), url, map, handlerAllTrade, pDialog);

    }

    private Handler handlerAllTrade = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonStr = msg.getData().getString("result");
            Map<String,Object> hashMap = JsonUtils.getInstance().json2map(jsonStr);
            List<Map<String, Object>> tradeList = (List<Map<String, Object>>) hashMap.get("data");
            sellerView.setAllTradeData(tradeList);
        }
    };
}
