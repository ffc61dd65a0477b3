/*
 * Contract the points-history screen fulfils for its presenter: the page size, the list and
 * adapter it fills, and callbacks for counts and the current points value.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.rank.adapter.RankChangeAdapter;
import com.drasazo.arg.userhxtxandroid.shop.rank.model.RankChangeModel;

import java.util.List;

public interface IMyRankView extends IBaseBiz {

    int getPageSize();
    List<RankChangeModel> getRankChangeModelList();
    RankChangeAdapter getAdapter();
    void setTotalCounter(double count);
    void setCurrentCount(int count);
    void toSetRankActivity(String integral);
}
