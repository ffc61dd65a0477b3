/*
 * Contract the comment presenter reads from: the rated commodity list and the order id, beside the
 * base view calls.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_comment.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.shop_comment.model.ShopCommentModel;

import java.util.List;

public interface IShopCommentView extends IBaseBiz{
    List<ShopCommentModel> getShopCommentModelList();

    String getOrderId();
}
