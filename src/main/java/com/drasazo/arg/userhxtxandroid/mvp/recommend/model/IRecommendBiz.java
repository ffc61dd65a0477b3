/*
 * Declares the three recommendation requests; each takes a context, URL, parameter map, Handler
 * and an int what that RecommendPresenter matches to tell the replies apart.
 */
package com.drasazo.arg.userhxtxandroid.mvp.recommend.model;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

//推荐的数据层接口
public interface IRecommendBiz {
    void getUserAccount(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, int what);
    void doRequestVipList(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, int what);
    void doRequestBusinessList(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, int what);
}
