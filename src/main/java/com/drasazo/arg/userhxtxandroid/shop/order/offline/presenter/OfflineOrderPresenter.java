/*
 * Fetches one page of offline orders for the view and merges the reply into the view's list.
 * doGetOrderList shows a dialog and sends the token, state, paging and search parameters through
 * the inherited request; the reply reaches the handler below as a JSON string under "result". The
 * handler appends one row map per order, updates the fragment's static isNone flag and the
 * empty-state text, then asks the view to refresh. Rows are only ever appended, so the caller must
 * clear the list before asking for page one again.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.offline.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.order.offline.biz.IMyOrderView;
import com.drasazo.arg.userhxtxandroid.shop.order.offline.model.impl.MyOrderBizImpl;
import com.drasazo.arg.userhxtxandroid.shop.order.offline.view.OfflineOrderFragment;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineOrderPresenter extends MyOrderBizImpl{
    /**
     * Supplies the context, page size and row list, and receives the refresh call.
     */
    private IMyOrderView iMyOrderView;
    /**
     * Built without a Looper, so it uses the creating thread's; the fragment creates this
     * presenter in init, so the view updates here run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                // Orders are read from data.data; a missing key throws JSONException, which skips
                // every list and flag update below.
                JSONArray arr = json.getJSONObject("data").getJSONArray("data");
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject order = arr.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("status", order.getInt("state"));
                        // Keeps the first ten characters of tranTime; a shorter string throws
                        // StringIndexOutOfBoundsException, which the catch below does not handle.
                        map.put("date", order.getString("tranTime").substring(0, 10));
                        map.put("consume", order.getString("tranAmount"));
                        map.put("description", order.getString("mchName"));
                        map.put("business", Const.QN_WEB_URL + order.getString("logo"));
                        iMyOrderView.getArrayList().add(map);
                    }
                    // With pageSize 10, a reply of 7 rows marks the end and 10 rows allows another
                    // page; more than 10 leaves the flag unchanged.
                    if (arr.length() < iMyOrderView.getPageSize()) {
                        OfflineOrderFragment.isNone = true;
                    } else if (arr.length() == iMyOrderView.getPageSize()) {
                        OfflineOrderFragment.isNone = false;
                    }
                } else {
                    OfflineOrderFragment.isNone = true;
                }
                // Checked on the whole list, so an empty later page still shows the rows from
                // earlier pages.
                if (iMyOrderView.getArrayList().size() == 0) {
                    iMyOrderView.getNoDataTv().setVisibility(View.VISIBLE);
                    OfflineOrderFragment.isNone = true;
                } else {
                    iMyOrderView.getNoDataTv().setVisibility(View.GONE);
                }
                // 已加载的数据总数小于页容量，说明没有更多数据
                if (iMyOrderView.getArrayList().size() < iMyOrderView.getPageSize()) {
                    OfflineOrderFragment.isNone = true;
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs even after a JSONException, so rows appended before the failure still reach the
            // adapter.
            iMyOrderView.toActivity();

        }
    };
    public OfflineOrderPresenter(IMyOrderView iMyOrderView) {
        this.iMyOrderView = iMyOrderView;
    }

    public void doGetOrderList(int pageIndex, String orderState, String queryReq) {
        // A new dialog is made for each call; it is passed to the request rather than closed here.
        SweetAlertDialog mPDialog = GeneralUtils.getSweetAlertDialog(iMyOrderView.getMContext());
        mPDialog.show();
        String urlStr = Const.MAIN_URL + Const.GET_ORDER_LIST;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", SPUtils.getParam(iMyOrderView.getMContext(), "token", "").toString());
        paramMap.put("orderState", orderState);
        paramMap.put("pageSize", iMyOrderView.getPageSize());
        paramMap.put("pageIndex", pageIndex);
        paramMap.put("queryReq", queryReq);
        doRequestOrderList(iMyOrderView.getMContext(), urlStr, paramMap, handler, mPDialog);
    }
}
