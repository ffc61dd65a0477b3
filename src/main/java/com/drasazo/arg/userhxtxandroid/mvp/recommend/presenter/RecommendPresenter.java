/*
 * Turns the view's state into recommendation requests and the JSON replies into view updates. Each
 * public method fills a parameter map with the stored token, plus page size and index for the
 * lists. It sends the map through an inherited RecommendBizImpl method tagged with a what code,
 * and one handler parses every reply and branches on that code. List replies append rows to lists
 * the view owns, set static end-of-list flags on RecommendFragment and then call toActivity.
 */
package com.drasazo.arg.userhxtxandroid.mvp.recommend.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drasazo.arg.userhxtxandroid.fragments.RecommendFragment;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.recommend.model.impl.RecommendBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.recommend.view.IRecommendView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPresenter extends RecommendBizImpl {
    /**
     * Tags passed as what and matched in the handler's switch; a reply is routed only by msg.what,
     * so they must stay distinct.
     */
    private final int TYPE_WHAT_ACCOUNT = 1;
    private final int TYPE_WHAT_VIP = 2;
    private final int TYPE_WHAT_BUSINESS = 3;
    private IRecommendView iRecommendView;

    public RecommendPresenter(IRecommendView iRecommendView) {
        this.iRecommendView = iRecommendView;
    }

    public void getAccount() {
        String urlStr = Const.MAIN_URL + Const.GET_USER_ACCOUNT;
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // SPUtils returns an empty string when no token is stored, and that empty value still goes
        // into the map.
        paramMap.put("token", SPUtils.getParam(iRecommendView.getContext(), "token", ""));
        getUserAccount(iRecommendView.getContext(), urlStr, paramMap, handler, TYPE_WHAT_ACCOUNT);
    }

    public void getVipList(int pageIndex) {
        String urlStr = Const.MAIN_URL + Const.RECOMMEND_GET_VIP_LIST;
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("token", SPUtils.getParam(iRecommendView.getContext(), "token", ""));
        paramMap.put("pageSize", iRecommendView.getPageSize());
        paramMap.put("pageIndex", pageIndex);
        doRequestVipList(iRecommendView.getContext(), urlStr, paramMap, handler, TYPE_WHAT_VIP);
    }

    public void getBusinessList(int pageIndex) {
        String urlStr = Const.MAIN_URL + Const.RECOMMEND_GET_BUSINESS_LIST;
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("token", SPUtils.getParam(iRecommendView.getContext(), "token", ""));
        paramMap.put("pageSize", iRecommendView.getPageSize());
        paramMap.put("pageIndex", pageIndex);
        doRequestBusinessList(iRecommendView.getContext(), urlStr, paramMap, handler, TYPE_WHAT_BUSINESS);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread
     * creating the presenter; since the cases set text and visibility on views, that should be the
     * UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Every reply is read as a JSON string under "result" in the message bundle; its
                // "data" object is fetched before the switch, so a reply without one goes to the
                // catch block.
                JSONObject jsonObject = new JSONObject(msg.getData().getString("result"));
                JSONObject data = jsonObject.getJSONObject("data");
                switch (msg.what) {
                    case TYPE_WHAT_ACCOUNT:
                        // Amount strings pass through GeneralUtils.getStringByBigDecimalStr;
                        // unlike the list cases, this one never calls toActivity.
                        iRecommendView.getAmount().setText(GeneralUtils.getStringByBigDecimalStr(data.getString("totalRecommendAmount")));
                        iRecommendView.getBalanceAward().setText(GeneralUtils.getStringByBigDecimalStr(data.getString("recommendBanlanceAmount")));
                        iRecommendView.getMyAmountAward().setText(GeneralUtils.getStringByBigDecimalStr(data.getString("recommendExpectAmount")));
                        break;
                    case TYPE_WHAT_VIP:
                        // Rows sit under a second "data" key inside the outer "data" object; each
                        // becomes a map keyed avatar, name and phoneNumberOrAddress, the same keys
                        // the business case writes.
                        JSONArray jsonArray = data.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonRow = jsonArray.getJSONObject(i);
                                HashMap<String, Object> dataMap = new HashMap<>();
                                dataMap.put("avatar", Const.QN_WEB_URL + jsonRow.getString("avatar"));
                                dataMap.put("name", jsonRow.getString("nickName"));
                                dataMap.put("phoneNumberOrAddress", jsonRow.getString("phone"));
                                iRecommendView.getVipArrayList().add(dataMap);
                            }
                            // A short page marks the end: with pageSize 10, a reply of 4 rows
                            // appends 4 maps and sets vipListIsNone, while a full 10 leaves the
                            // flag as it was.
                            if (jsonArray.length() < iRecommendView.getPageSize()) {
                                RecommendFragment.vipListIsNone = true;
                            }
                        } else {
                            RecommendFragment.vipListIsNone = true;
                        }

                        // This handler only shows the placeholder, never hides it; it appears
                        // while the collected list is still empty.
                        if (iRecommendView.getVipArrayList().size() == 0) {
                            iRecommendView.getVipNoneText().setVisibility(View.VISIBLE);
                        }

                        // Adds the case where the whole collected list, such as 6 rows with
                        // pageSize 10, is under one page; this handler only ever sets the flag to
                        // true.
                        if (iRecommendView.getVipArrayList().size() < iRecommendView.getPageSize() || jsonArray.length() < iRecommendView.getPageSize()) {
                            RecommendFragment.vipListIsNone = true;
                        }

                        iRecommendView.toActivity();
                        break;
                    case TYPE_WHAT_BUSINESS:
                        // Mirrors the VIP case with pic, mchName and mchAddress,
                        // businessListIsNone and the business placeholder text.
                        JSONArray businessArray = data.getJSONArray("data");
                        if (businessArray.length() > 0) {
                            for (int i = 0; i < businessArray.length(); i++) {
                                JSONObject jsonRow = businessArray.getJSONObject(i);
                                HashMap<String, Object> dataMap = new HashMap<>();
                                dataMap.put("avatar", Const.QN_WEB_URL + jsonRow.getString("pic"));
                                dataMap.put("name", jsonRow.getString("mchName"));
                                dataMap.put("phoneNumberOrAddress", jsonRow.getString("mchAddress"));
                                iRecommendView.getBusinessArrayList().add(dataMap);
                            }
                            if (businessArray.length() < iRecommendView.getPageSize()) {
                                RecommendFragment.businessListIsNone = true;
                            }
                        } else {
                            RecommendFragment.businessListIsNone = true;
                        }

                        if (iRecommendView.getBusinessArrayList().size() == 0) {
                            iRecommendView.getBusinessText().setVisibility(View.VISIBLE);
                        }

                        if (iRecommendView.getBusinessArrayList().size() < iRecommendView.getPageSize() || businessArray.length() < iRecommendView.getPageSize()) {
                            RecommendFragment.businessListIsNone = true;
                        }

                        iRecommendView.toActivity();
                        break;
                }
            } catch (JSONException e) {
                // A malformed reply is logged; the view still refreshes, showing any rows added.
                e.printStackTrace();
                iRecommendView.toActivity();
            }
        }
    };
}
