/*
 * Declares what the browse-records presenter needs from its screen: the page size for requests,
 * the shared item list and adapter it fills, the record ids to delete, the counters used for
 * paging, and callbacks after a single or full deletion.
 */
package com.drasazo.arg.userhxtxandroid.shop.browse_records.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.browse_records.adapter.BrowseRecordsAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;

import java.util.List;

public interface IBrowseRecordsView extends IBaseBiz {
    int getPageSize();

    List<ShopItemModel> getBrowseRecordsModelList();

    BrowseRecordsAdapter getAdapter();

    List<String> getConsumerBrowseRecordIds();

    void setCurrentCount(int rowsCount);

    void setTotalCounter(double counter);

    void toDeleteActivity();

    void toDeleteAllActivity();
}
