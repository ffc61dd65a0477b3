/*
 * Contract the points-exchange screen offers its presenter: the amount typed and the exchange
 * terms.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.rank_exchange.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;

public interface IRankExchangeView extends IBaseBiz {

    int getExchangeRank();
    void toRankActivity(int limit, String rate);
}
