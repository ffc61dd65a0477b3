/*
 * Sets up a vertical list: it adds a fade-in item animation and a divider, sets a loading layout
 * as the empty view, and then attaches the adapter. Later, changeEmptyView swaps the empty view
 * between a no-data layout and the loading layout. Calling an init method twice on the same list
 * adds a second divider, because decorations are added, not replaced.
 */
package com.drasazo.arg.userhxtxandroid.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.decoration.RecyclerViewDivider;

/**
 * @Desc: 自定义recyclerView参数
 */

public class RecyclerViewUtils {

    /**
     * 初始化列表
     * @param activity
     * @param recycler_view
     * @param dividerHeight
     * @param adapter
     */
    public static void initGeneralRecyclerView(Activity activity, RecyclerView recycler_view, int dividerHeight, BaseQuickAdapter adapter) {
        //1.布局
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        //2.动画样式
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //3.添加间隔线
        recycler_view.addItemDecoration(new RecyclerViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, dividerHeight,
                Color.parseColor("#EEEFF3")));
        //4.默认显示视图
        /**
         * normal_view 空白占位视图 对应  recycler_view.setEmptyView();
         * 加载中 loading_view
         * 无数据 no_data
         * 显示视图：默认充当loadingView
         **/
        View emptyView = activity.getLayoutInflater().inflate(R.layout.include_recycler_view_loading, (ViewGroup)recycler_view.getParent(), false);
        // The empty view is inflated against the list's parent without being attached, so it gets
        // layout params of that parent's type. It shows the loading layout until changeEmptyView
        // replaces it.
        adapter.setEmptyView(emptyView);
        //5.设置Adapter
        recycler_view.setAdapter(adapter);

    }

    /**
     * 初始化列表
     * @param activity
     * @param recycler_view
     * @param adapter
     */
    public static void initGeneralRecyclerView(Activity activity, RecyclerView recycler_view, BaseQuickAdapter adapter) {
        //1. 布局
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        //2. 动画样式
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //3. 添加间隔线
        recycler_view.addItemDecoration(new RecyclerViewDivider(
                activity, LinearLayoutManager.HORIZONTAL));
        //4. 默认显示视图
        /**
         * normal_view 空白占位视图 对应  recycler_view.setEmptyView();
         * 加载中 loading_view
         * 无数据 no_data
         * 显示视图：默认充当loadingView
         **/
        View emptyView = activity.getLayoutInflater().inflate(R.layout.include_recycler_view_loading, (ViewGroup)recycler_view.getParent(), false);
        // Same steps as the other overload, except that the divider is built without a height or a
        // color.
        adapter.setEmptyView(emptyView);
        //5. 设置Adapter
        recycler_view.setAdapter(adapter);

    }

    /**
     * 改变空视图显示视图
     * @param activity
     * @param recycler_view
     * @param adapter
     * @param dataSize    dataSize 数据的长度，为0时，表示无记录，只显示no_record；为-1时，表示数据未加载完成，只显示loading_view；
     *                      为其它时，表示已经加载完数据
     */
    public static void changeEmptyView(Activity activity, RecyclerView recycler_view, BaseQuickAdapter adapter, int dataSize)
    {
        // Both layouts are inflated fresh on each call, so the adapter never gets back an earlier
        // empty view.
        View emptyDataView = activity.getLayoutInflater().inflate(R.layout.include_recycler_view_no_data, (ViewGroup)recycler_view.getParent(), false);
        View emptyView = activity.getLayoutInflater().inflate(R.layout.include_recycler_view_loading, (ViewGroup)recycler_view.getParent(), false);
        // Only a size of exactly 0 shows the no-data layout. A size of -1, and any other value
        // including positive counts, puts back the loading layout.
        if(dataSize == 0) {
            adapter.setEmptyView(emptyDataView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }
}
