/*
 * View contract the presenter drives: it reads the backing list, adapter, page size and state
 * filter for list requests, and receives counts, navigation and system-refresh calls after
 * replies.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.online.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.order.online.adapter.OnlineOrderAdapter;
import com.drasazo.arg.userhxtxandroid.shop.order.online.model.OnlineOrderModel;

import java.util.List;

public interface IOnlineOrderView extends IBaseBiz{
    List<OnlineOrderModel> getOnlineOrderModelList();

    OnlineOrderAdapter getAdapter();

    int getPageSize();

    String getState();

    void setCurrentCount(int count);

    void setTotalCounter(double totalCounter);

    void toCancelOrderActivity();

    void toRefreshSys();
}
