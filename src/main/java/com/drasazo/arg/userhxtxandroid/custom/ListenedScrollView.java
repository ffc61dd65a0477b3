/*
 * Adds nothing to the scrolling itself. The setter wraps the given listener in a
 * BounceScrollView.OnScrollListener and installs that wrapper, so every event still comes from the
 * parent class and is forwarded unchanged.
 */
package com.drasazo.arg.userhxtxandroid.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view of BounceScrollView (every scroll change, the scroll state and each arrival at the
 * bottom), reporting to a listener whose state callback names this class.
 */
public class ListenedScrollView extends BounceScrollView {

    public interface OnScrollListener {
        void onScrollStateChanged(ListenedScrollView scrollView, int scrollState);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onBottomArrived();
    }

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces the earlier wrapper, because the parent keeps one listener. Pass a
     * non-null listener, since the wrapper forwards to it without checking.
     */
    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        setOnScrollListener(new BounceScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                onScrollListener.onScrollChanged(l, t, oldl, oldt);
            }

            @Override
            public void onScrollStateChanged(BounceScrollView view, int scrollState) {
                // Ignores the parent-typed argument and passes ListenedScrollView.this instead,
                // which is the same object, so listeners get the subclass type without a cast.
                onScrollListener.onScrollStateChanged(ListenedScrollView.this, scrollState);
            }

            @Override
            public void onBottomArrived() {
                onScrollListener.onBottomArrived();
            }
        });
    }
}
