/*
 * Requests the points history a page at a time and the current points value, then pushes the
 * results into the view. Both requests post the token through the shared RequestParams map. Each
 * tags its CommonHttpCallback with a request code, 0 for the list and 1 for the value, and
 * onSuccess uses that code to pick its branch. The page number is stored before the list request
 * so the response handler knows whether to replace the list or append to it.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.rank.biz.IMyRankView;
import com.drasazo.arg.userhxtxandroid.shop.rank.model.RankChangeModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import java.util.List;

public class MyRankPresenter implements ICommonHttpCallback {

    private IMyRankView iMyRankView;
    private Context context;
    /**
     * Page of the last list request; page 1 means the response replaces the list instead of
     * extending it.
     */
    private int pageIndex;


    public MyRankPresenter(IMyRankView iMyRankView) {
        this.iMyRankView = iMyRankView;
        this.context = iMyRankView.getContext();
    }

    /**
     * 积分列表
     */
    public void requestRankList(int pageIndex){
        this.pageIndex = pageIndex;
        RequestParams.getInstance();
        RequestParams.addParam("token",iMyRankView.getToken());
        RequestParams.addParam("pageIndex",pageIndex);
        RequestParams.addParam("pageSize",iMyRankView.getPageSize());
        RetrofitClient.getInstance().doPost(Const.SHOP_RANK_LIST, RequestParams.paramMap, new CommonHttpCallback(context,this,iMyRankView,0));
    }

    /**
     * 商家中心获取积分
     */
    public void requestMyRank(){
        RequestParams.getInstance();
        RequestParams.addParam("token",iMyRankView.getToken());
        RetrofitClient.getInstance().doPost(Const.SHOP_CENTER_RANK, RequestParams.paramMap, new CommonHttpCallback(context,this,iMyRankView,1));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // Any requestCode other than 0 is treated as the points-value response.
        if(requestCode==0){
            if(data!=null&&!data.equals("")){
                // A first page starts a fresh list, so earlier rows are dropped before the new
                // ones are added.
                if(pageIndex==1){
                    iMyRankView.getRankChangeModelList().clear();
                }
                LinkedTreeMap<String,Object> map = (LinkedTreeMap<String,Object>)data;
                // Gson reads untyped JSON numbers as Double, so each count is unboxed and
                // truncated, e.g. 23.0 becomes 23.
                iMyRankView.setTotalCounter((int)((Double)map.get("recordCount")).doubleValue());
                List<LinkedTreeMap<String,Object>> rows = (List<LinkedTreeMap<String,Object>>) map.get("rows");
                for (LinkedTreeMap<String,Object> row : rows) {
                    RankChangeModel rankChangeModel = new RankChangeModel();
                    rankChangeModel.setTranAmount((int)((Double)row.get("tranAmount")).doubleValue());
                    rankChangeModel.setTranType((int)((Double)row.get("tranType")).doubleValue());
                    rankChangeModel.setTranTime(row.get("tranTime").toString());
                    rankChangeModel.setRemark(row.get("remark").toString());
                    iMyRankView.getRankChangeModelList().add(rankChangeModel);
                }
                // The loaded count is taken from the adapter's data, not from this page's rows.
                iMyRankView.setCurrentCount(iMyRankView.getAdapter().getData().size());
                iMyRankView.toActivity();
            }
        }else{
            if(data!=null&&!data.equals("")){
                // The points value arrives as the raw response and is handed on as text.
                iMyRankView.toSetRankActivity(data.toString());
            }
        }

    }
}
