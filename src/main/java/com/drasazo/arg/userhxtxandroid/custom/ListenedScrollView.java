package com.drasazo.arg.userhxtxandroid.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling to one listener: every scroll change, the scroll state
 * (touch scroll, fling, idle; the AbsListView.OnScrollListener constants) and each arrival at the
 * bottom of its content (once per arrival; leaving the bottom arms it again), which the callers use
 * to load the next page.
 */
public class ListenedScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollStateChanged(ListenedScrollView scrollView, int scrollState);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onBottomArrived();
    }

    private static final int IDLE_CHECK_DELAY = 50;

    private OnScrollListener onScrollListener;
    private boolean atBottom;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private int lastScrollY;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastScrollY) {
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                removeCallbacks(idleCheck);
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                    lastScrollY = getScrollY();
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
        int maxScroll = Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
        if (t >= maxScroll) {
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

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }
}
