/*
 * Implements the recommendation requests by passing every argument, unchanged, to the same
 * five-argument requestHttp overload inherited from HttpRequestBiz.
 */
package com.drasazo.arg.userhxtxandroid.mvp.recommend.model.impl;

import android.content.Context;
import android.os.Handler;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.recommend.model.IRecommendBiz;

import java.util.HashMap;

//推荐的数据层实现
public class RecommendBizImpl extends HttpRequestBiz implements IRecommendBiz {
    /**
     * All three bodies are identical, so which request is made depends only on the URL, parameters
     * and what code the caller picks.
     */
    @Override
    public void getUserAccount(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, int what) {
        super.requestHttp(context, urlStr, paramMap, handler, what);
    }

    @Override
    public void doRequestVipList(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, int what) {
        super.requestHttp(context, urlStr, paramMap, handler, what);
    }

    @Override
    public void doRequestBusinessList(Context context, String urlStr, HashMap<String, Object> paramMap, Handler handler, int what) {
        super.requestHttp(context, urlStr, paramMap, handler, what);
    }
}
