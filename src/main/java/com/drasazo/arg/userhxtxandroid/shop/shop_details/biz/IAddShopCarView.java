/*
 * Exposes the context, commodity id and quantity to callers of this view, alongside IBaseBiz.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.biz;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;

public interface IAddShopCarView extends IBaseBiz {
    public Context getMContext();

    public String getCommodityId();

    public int getCommodityNum();
}
