/*
 * Wires RankExchangeActivity's annotated fields to their views and routes taps on the exchange
 * button to its click method; unbind undoes both. The constructor does all the binding at once, so
 * the activity's layout must already be set when it runs.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.rank_exchange.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;

public class RankExchangeActivity_ViewBinding<T extends RankExchangeActivity> implements Unbinder {

    protected T target;
    /**
     * Kept so unbind can detach the click listener from the button, which has no field on the
     * activity.
     */
    private View ibExchangeView;
    public RankExchangeActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.myRank = finder.findRequiredViewAsType(source, R.id.myRank, "field 'myRank'", TextView.class);
        target.rankExchangeRate = finder.findRequiredViewAsType(source, R.id.rankExchangeRate, "field 'rankExchangeRate'", TextView.class);
        target.currentExchangeTv = finder.findRequiredViewAsType(source, R.id.currentExchangeTv, "field 'currentExchangeTv'", TextView.class);
        target.exchangeRankTotal = finder.findRequiredViewAsType(source, R.id.exchangeRankTotal, "field 'exchangeRankTotal'", TextView.class);
        target.edit_rank = finder.findRequiredViewAsType(source, R.id.edit_rank,"field 'edit_rank'",EditText.class);
        View view = finder.findRequiredView(source,R.id.ib_exchange,"method 'click'");
        ibExchangeView = view;
        // ButterKnife's debouncing listener ignores taps that come right after one it has already
        // accepted, so a quick double press sends one exchange request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.myRank = null;
        target.rankExchangeRate = null;
        target.currentExchangeTv = null;
        target.exchangeRankTotal = null;
        target.edit_rank = null;
        // The listener is cleared before the reference is dropped, so the button no longer calls
        // into the activity.
        ibExchangeView.setOnClickListener(null);
        ibExchangeView = null;
        this.target = null;
    }
}
