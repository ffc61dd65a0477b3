/*
 * Click listener for whole BaseQuickAdapter rows, receiving the clicked row's position.
 */
package com.drasazo.arg.userhxtxandroid.shop.common;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface IRecyclerViewItemClick extends BaseQuickAdapter.OnItemClickListener {

    @Override
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
