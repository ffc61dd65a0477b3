package com.drasazo.arg.userhxtxandroid.shop.shop_list.interfac;

import android.view.View;

/**
 * T is the tapped item's type; ShopAllClassificationAdapter passes level 1 or level 2 items
 * through this.
 */
public interface IClassificationItemClick<T> {

    /**
     * 分类字的点击事件
     *
     * @param v        View
     * @param t        点击的分类自己
     * @param position 点击的分类自己在列表中的位置
     */
    void onClassificationItemClick(View v, T t, int position);
}
