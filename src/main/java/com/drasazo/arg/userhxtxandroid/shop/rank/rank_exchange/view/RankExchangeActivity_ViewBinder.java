/*
 * Factory ButterKnife uses to bind a RankExchangeActivity; it only builds the
 * RankExchangeActivity_ViewBinding that performs the view lookups and click wiring.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.rank_exchange.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankExchangeActivity_ViewBinder implements ViewBinder<RankExchangeActivity> {
    @Override
    public Unbinder bind(Finder finder, RankExchangeActivity target, Object source) {
        return new RankExchangeActivity_ViewBinding<RankExchangeActivity>(target, finder, source);
    }
}
