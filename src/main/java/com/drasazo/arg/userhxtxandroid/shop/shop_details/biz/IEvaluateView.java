/*
 * The view contract that EvaluateFragment implements and hands to EvaluatePresenter. Its getters
 * return the list and adapter that the fragment renders. The two setters store the counts that the
 * fragment's load-more check compares.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.biz;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.adapter.EvaluateAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.model.EvaluateModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;

import java.util.List;

public interface IEvaluateView extends IBaseBiz {
    public Context getMContext();

    public ShopItemModel getShopItemModel();

    public List<EvaluateModel> getEvaluateModelList();

    public int getPageSize();

    public EvaluateAdapter getAdapter();

    public void setCurrentCount(int currentCount);

    /**
     * Takes a double; EvaluateFragment keeps it as is and casts it to int only for the heading.
     */
    public void setTotalCounter(double totalCounter);
}
