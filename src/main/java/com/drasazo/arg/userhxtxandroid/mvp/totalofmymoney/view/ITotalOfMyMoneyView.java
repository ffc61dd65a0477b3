package com.drasazo.arg.userhxtxandroid.mvp.totalofmymoney.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The view owns the growing row list that the presenter fills, one map per row.
 */
public interface ITotalOfMyMoneyView {

    /**
     * 获取 Context 类似于 this
     * @return 当前的上下文
     */
    Context getContext();

    /**
     * 获取每页条数
     * @return
     */
    int getPageSize();

    /**
     * 要展示的数据列表集合
     * @return
     */
    ArrayList<HashMap<String,Object>> getArrayList();

    /**
     * 跳转页面
     */
    void toActivity();

}
