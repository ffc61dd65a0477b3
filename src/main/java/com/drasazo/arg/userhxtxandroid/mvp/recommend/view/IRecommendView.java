/*
 * Lets the recommendation presenter read the context and page size, write amounts into three text
 * views, append rows to two view-owned lists, show two empty-state texts and trigger a refresh
 * through toActivity.
 */
package com.drasazo.arg.userhxtxandroid.mvp.recommend.view;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

//推荐的业务逻辑view层接口
public interface IRecommendView {
    Context getContext();
    TextView getAmount();
    TextView getBalanceAward();
    TextView getMyAmountAward();
    int getPageSize();
    ArrayList<HashMap<String, Object>> getVipArrayList();
    ArrayList<HashMap<String, Object>> getBusinessArrayList();
    TextView getVipNoneText();
    TextView getBusinessText();
    void toActivity();
}
