/*
 * Loads account-detail pages and appends them to the list that the ITotalOfMyMoneyView owns.
 * doGetDataList shows a progress dialog and sends the token, page size and page index through the
 * inherited doRequest. The Handler then parses the reply, turns each row into a display map and
 * updates the static TotalOfMyMoneyActivity.isNone flag, which marks whether paging has ended. The
 * view's list grows across calls and is never cleared here.
 */
package com.drasazo.arg.userhxtxandroid.mvp.totalofmymoney.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.activitys.TotalOfMyMoneyActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.totalofmymoney.model.impl.TotalOfMyMoneyBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.totalofmymoney.view.ITotalOfMyMoneyView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalOfMyMoneyPresenter extends TotalOfMyMoneyBizImpl{

    private ITotalOfMyMoneyView iTotalOfMyMoneyView;

    public TotalOfMyMoneyPresenter(ITotalOfMyMoneyView iTotalOfMyMoneyActivity) {
        this.iTotalOfMyMoneyView = iTotalOfMyMoneyActivity;
    }

    /**
     * 请求列表数据
     * @param index
     */
    public void doGetDataList(int index) {
        // The dialog is shown here and handed to doRequest. This class never dismisses it itself.
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iTotalOfMyMoneyView.getContext());
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.GET_ACCOUNT_TOTAL_MONEY;
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("token", SPUtils.getParam(iTotalOfMyMoneyView.getContext(),"token","").toString());
        paramMap.put("pageSize", iTotalOfMyMoneyView.getPageSize());
        // index is sent as given. The page size comes from the view, so the Handler compares row
        // counts against the same value.
        paramMap.put("pageIndex", index);
        doRequest(iTotalOfMyMoneyView.getContext(),urlStr,paramMap,handler,pDialog);
    }

    /**
     * 列表数据的 handler
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The reply must be nested as {data: {data: [...]}}. A missing level throws
                // JSONException, which is caught below.
                JSONArray data = new JSONObject(msg.getData().getString("result")).getJSONObject("data").getJSONArray("data");
                if (data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonRow = data.getJSONObject(i);
                        HashMap<String,Object> dataMap = new HashMap<String,Object>();
                        dataMap.put("circle_text",jsonRow.getString("tranTypeStr"));
                        // Keeps the first 10 characters, so a time such as yyyy-MM-dd HH:mm:ss
                        // becomes yyyy-MM-dd.
                        dataMap.put("date",jsonRow.getString("tranTime").substring(0,10));
                        dataMap.put("name",jsonRow.getString("descText"));
                        dataMap.put("amount",jsonRow.getString("tranAmount"));
                        iTotalOfMyMoneyView.getArrayList().add(dataMap);
                    }
                    // A short page means the end. With pageSize 10, a page of 4 rows sets isNone
                    // to true and a page of 10 sets it to false; more than 10 rows leaves it
                    // unchanged.
                    if (data.length() < iTotalOfMyMoneyView.getPageSize()) {
                        // end
                        TotalOfMyMoneyActivity.isNone = true;
                    } else if (data.length() == iTotalOfMyMoneyView.getPageSize()) {
                        TotalOfMyMoneyActivity.isNone = false;
                    }
                } else {
                    TotalOfMyMoneyActivity.isNone = true;
                }
                // These checks use the accumulated list, not this page. An empty list shows the
                // 暂无数据 toast, and a total below one page (for example 7 rows with pageSize 10)
                // also ends paging.
                if(iTotalOfMyMoneyView.getArrayList().size()==0){
                    ToastUtils.showLong(iTotalOfMyMoneyView.getContext(),"暂无数据");
                    TotalOfMyMoneyActivity.isNone = true;
                }
                if (iTotalOfMyMoneyView.getArrayList().size() < iTotalOfMyMoneyView.getPageSize()){
                    TotalOfMyMoneyActivity.isNone = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a JSONException, so toActivity sees whatever rows were added before
            // the failure.
            iTotalOfMyMoneyView.toActivity();
        }
    };
}
