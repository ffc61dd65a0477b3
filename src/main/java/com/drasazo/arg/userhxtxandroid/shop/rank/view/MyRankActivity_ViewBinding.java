/*
 * Connects MyRankActivity to its layout. Two required views go into the activity's fields, and two
 * rows get debounced click listeners that both call the same click method, so click must tell them
 * apart by the view it receives. unbind clears the fields, detaches both listeners and throws on
 * any later call.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

/**
 * Binds the points figure and the log list of MyRankActivity; both entry rows (points shop,
 * points exchange) go to click(View).
 */
public class MyRankActivity_ViewBinding<T extends MyRankActivity> implements Unbinder {
    protected T target;
    /**
     * Both rows are kept here rather than in the activity, so unbind can detach their listeners.
     */
    private View layoutRankShoppingView;
    private View layoutRankExchangeView;

    public MyRankActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.my_rank = finder.findRequiredViewAsType(source, R.id.my_rank, "field 'my_rank'", TextView.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View layout_rank_shopping = finder.findRequiredView(source, R.id.layout_rank_shopping, "method 'click'");
        this.layoutRankShoppingView = layout_rank_shopping;
        // Each anonymous listener holds target, so setting it to null in unbind lets the activity
        // be freed even if the row outlives it.
        layout_rank_shopping.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        View layout_rank_exchange = finder.findRequiredView(source, R.id.layout_rank_exchange, "method 'click'");
        this.layoutRankExchangeView = layout_rank_exchange;
        layout_rank_exchange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first so the null check and the field clearing use one value.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.my_rank = null;
        target.recyclerView = null;
        this.layoutRankShoppingView.setOnClickListener(null);
        this.layoutRankShoppingView = null;
        this.layoutRankExchangeView.setOnClickListener(null);
        this.layoutRankExchangeView = null;
        this.target = null;
    }
}
