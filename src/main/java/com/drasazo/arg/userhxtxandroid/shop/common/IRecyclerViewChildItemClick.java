/*
 * Click listener for child views inside a BaseQuickAdapter row, receiving the row's position.
 */
package com.drasazo.arg.userhxtxandroid.shop.common;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface IRecyclerViewChildItemClick extends BaseQuickAdapter.OnItemChildClickListener {

    @Override
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
