package com.drasazo.arg.userhxtxandroid.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling to one listener: every scroll change, the scroll state
 * (touch scroll, fling, idle; the AbsListView.OnScrollListener constants) and each arrival at the
 * bottom of its content (once per arrival; leaving the bottom arms it again), which the callers use
 * to load the next page. Content that fits never scrolls, so there a drag towards its end counts as
 * an arrival. Also used under the name widget.BounceScrollView.
 */
public class BounceScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStateChanged(BounceScrollView view, int scrollState);

        void onBottomArrived();
    }

    /**
     * Milliseconds between checks after the finger lifts. The scroll counts as idle once one
     * interval passes with scrollY unchanged.
     */
    private static final int IDLE_CHECK_DELAY = 50;

    private OnScrollListener onScrollListener;
    private boolean atBottom;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private int lastScrollY;
    private float downY;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // No movement during the last interval, so the fling has stopped; otherwise record the
            // new position and check again.
            if (getScrollY() == lastScrollY) {
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here, before any child takes the gesture: a scroll view that can't scroll lets its
        // children have every touch.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getChildCount() > 0 && maxScroll() == 0
                && downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && onScrollListener != null) {
            // A drag towards the end of content that fits counts as an arrival. For example, down
            // at y=400 and up at y=380 with a slop of 16: 20 > 16.
            onScrollListener.onBottomArrived();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A new drag cancels any pending idle check, so idle is never reported in the
                // middle of a drag.
                removeCallbacks(idleCheck);
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that moved turns into a fling; a tap without a move leaves the
                // state unchanged.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                    lastScrollY = getScrollY();
                    // Starts the polling that ends in SCROLL_STATE_IDLE once scrollY stops
                    // changing.
                    postDelayed(idleCheck, IDLE_CHECK_DELAY);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        if (getChildCount() == 0) {
            return;
        }
        // Uses >= because t can pass maxScroll. atBottom makes the callback fire once until the
        // view scrolls back up.
        if (t >= maxScroll()) {
            if (!atBottom) {
                atBottom = true;
                if (onScrollListener != null) {
                    onScrollListener.onBottomArrived();
                }
            }
        } else {
            atBottom = false;
        }
    }

    private int maxScroll() {
        // Child height minus the visible inner height. For example, child 2000, view 800, padding
        // 20 top and bottom: 2000 - 760 = 1240. Content that fits gives 0.
        return Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private void setScrollState(int state) {
        // Reports only changes, so a run of MOVE events sends one TOUCH_SCROLL.
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }
}
