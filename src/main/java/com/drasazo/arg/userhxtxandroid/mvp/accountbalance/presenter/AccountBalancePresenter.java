/*
 * Fetches account balance records page by page and appends them to the view's list. doGetDataList
 * shows a progress dialog and sends the stored token, the view's page size and the requested page
 * index to Const.MAIN_URL + Const.GET_ACCOUNT_BALANCE_LIST. It names the handler field as the
 * callback. The handler turns each row of data.data into a map with circle_text, date, name and
 * amount keys. It sets the static AccountBalanceActivity.isNone flag to mark whether more pages
 * may exist, then calls toActivity on the view.
 */
package com.drasazo.arg.userhxtxandroid.mvp.accountbalance.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.activitys.AccountBalanceActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.accountbalance.model.impl.AccountBalanceBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.accountbalance.view.IAccountBalanceView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 具体Presenter 继承具体管理层 交互View - P层\Model层 具体实现操作
 */

public class AccountBalancePresenter extends AccountBalanceBizImpl {
    private IAccountBalanceView iAccountBalanceView;

    public AccountBalancePresenter(IAccountBalanceView iAccountBalanceView) {
        this.iAccountBalanceView = iAccountBalanceView;
    }

    /**
     * 获取数据
     */
    public void doGetDataList(int pageIndex) {
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iAccountBalanceView.getContext());
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.GET_ACCOUNT_BALANCE_LIST;
        HashMap<String, Object> paramMap = new HashMap<>();
        // The token comes from SPUtils storage with an empty-string default, not from the view.
        paramMap.put("token", SPUtils.getParam(iAccountBalanceView.getContext(), "token", "").toString());
        paramMap.put("pageSize", iAccountBalanceView.getPageSize());
        paramMap.put("pageIndex", pageIndex);
        doRequest(iAccountBalanceView.getContext(), urlStr, paramMap, handler, pDialog);
    }

    /**
     * 结果处理
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                JSONObject Json = new JSONObject(msg.getData().getString("result"));
                JSONObject data = Json.getJSONObject("data");
                // The payload nests the row array inside the top-level data object, so both levels
                // are named data.
                JSONArray dataArray = data.getJSONArray("data");
                if (dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonRow = dataArray.getJSONObject(i);
                        HashMap<String, Object> dataMap = new HashMap<>();
                        dataMap.put("circle_text", jsonRow.getString("tranTypeStr"));
                        dataMap.put("date", jsonRow.getString("tranTime").substring(0, 10));
                        dataMap.put("name", jsonRow.getString("descText"));
                        dataMap.put("amount", jsonRow.getString("tranAmount"));
                        iAccountBalanceView.getArrayList().add(dataMap);
                    }
                    // A short page means no more rows remain. With a page size of 10, six rows set
                    // isNone to true and ten rows set it to false.
                    if (dataArray.length() < iAccountBalanceView.getPageSize()) {
                        AccountBalanceActivity.isNone = true;
                    } else if (dataArray.length() == iAccountBalanceView.getPageSize()) {
                        AccountBalanceActivity.isNone = false;
                    }
                } else {
                    AccountBalanceActivity.isNone = true;
                }

                // Both checks look at the whole accumulated list rather than at this page. An
                // empty list also produces the no-data toast.
                if (iAccountBalanceView.getArrayList().size() == 0) {
                    ToastUtils.showLong(iAccountBalanceView.getContext(), "暂无数据");
                    AccountBalanceActivity.isNone = true;
                }
                if (iAccountBalanceView.getArrayList().size() < iAccountBalanceView.getPageSize()) {
                    AccountBalanceActivity.isNone = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showShort(iAccountBalanceView.getContext(), "JSON解析错误");
            }

            // Runs after the try block whether parsing succeeded or hit a JSONException, so the
            // view can refresh either way.
            iAccountBalanceView.toActivity();
        }
    };


}
