/*
 * Loads one page of FAQ entries per doGetData call. The request carries the view's token, the page
 * index and the view's page size. The handler filters the reply's rows by the stored request type,
 * appends title and content maps to the view's list, and sets the static
 * AnswerQuestionActivity.isNone flag once no more pages are expected. That list is never cleared
 * here, so it grows across pages, and toActivity runs after every reply, whether or not it parsed.
 */
package com.drasazo.arg.userhxtxandroid.mvp.answerquestion.presenter;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.activitys.AnswerQuestionActivity;
import com.drasazo.arg.userhxtxandroid.bean.EnumBean;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.answerquestion.model.impl.AnswerQuestionBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.answerquestion.view.IAnswerQuestionView;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:   常见问题Presenter类
 */
public class AnswerQuestionPresenter extends AnswerQuestionBizImpl {
    private IAnswerQuestionView iAnswerQuestionView;//视图

    /**
     * 获取视图接口
     */
    public AnswerQuestionPresenter(IAnswerQuestionView iAnswerQuestionView) {
        this.iAnswerQuestionView = iAnswerQuestionView;
    }

    /**
     * 开始处理请求数据
     */
    public void doGetData(int pageIndex) {
        SweetAlertDialog pDialog = GeneralUtils.getSweetAlertDialog(iAnswerQuestionView.getContext());
        pDialog.show();
        String urlStr = Const.MAIN_URL + Const.GET_ANSWER_QUESTION_LIST;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", iAnswerQuestionView.getToken());
        paramMap.put("pageIndex", pageIndex);
        paramMap.put("pageSize", iAnswerQuestionView.getPageSize());
        doRequest(iAnswerQuestionView.getContext(), urlStr, paramMap, handler, pDialog);
    }

    /**
     * 当api请求成功后处理数据
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                String result = msg.getData().getString("result");
                // The page sits at data.data in the reply stored under bundle key "result"; a
                // missing key throws JSONException and no rows are added.
                JSONObject object = new JSONObject(result);
                JSONObject jsonObject = object.getJSONObject("data");
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Only rows whose portCode matches the code for the stored "requestType" are kept.
                // When that type is not in the enum list (or none is stored), every row is kept.
                EnumBean requestType = EnumUtils.getEnumByCodeAndEnumCode("RequestType", "enumName", SPUtils.getParam(iAnswerQuestionView.getContext(), "requestType", "").toString());
                String portCode = requestType == null ? null : requestType.getEnumCode();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonRow = jsonArray.getJSONObject(i);
                        // Because of short-circuiting, portCode is read from a row only when
                        // filtering; a row lacking a needed key throws, which keeps rows already
                        // added and drops the rest.
                        if (portCode == null || jsonRow.getString("portCode").equals(portCode)) {
                            HashMap<String, Object> dataMap = new HashMap<>();
                            dataMap.put("title", jsonRow.getString("title"));
                            dataMap.put("content", jsonRow.getString("content"));
                            iAnswerQuestionView.getArrayList().add(dataMap);
                        }
                    }
                    // The last-page test counts raw rows, not kept ones: with pageSize 10, a reply
                    // of 7 rows of which 3 match adds 3 entries and still sets isNone.
                    if (jsonArray.length() < iAnswerQuestionView.getPageSize()) {
                        AnswerQuestionActivity.isNone = true;
                    }
                } else {
                    AnswerQuestionActivity.isNone = true;
                }

                // Checks the whole accumulated list, so an empty first page, or pages where no row
                // matched, shows the no-data toast.
                if (iAnswerQuestionView.getArrayList().size() == 0) {
                    ToastUtils.showLong(iAnswerQuestionView.getContext(), "暂无数据");
                    AnswerQuestionActivity.isNone = true;
                }
            } catch (JSONException e) {
                // A parse error is only logged, and execution falls through to toActivity.
                e.printStackTrace();
            }
            iAnswerQuestionView.toActivity();
        }
    };


}
