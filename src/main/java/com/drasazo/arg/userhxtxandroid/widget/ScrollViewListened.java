/*
 * Lets a listener hear every scroll and the arrival at the end. Each change is forwarded first;
 * then the offset is compared with the farthest the single child can scroll, and the atBottom flag
 * keeps the bottom callback from repeating while the view stays there.
 */
package com.drasazo.arg.userhxtxandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that forwards each scroll change to its listener and tells it when the bottom of
 * the content is reached (once per arrival; leaving the bottom arms it again).
 */
public class ScrollViewListened extends ScrollView {

    public interface IScrollChangedListener {
        void onScrolledToBottom();

        void onScrollChanged(ScrollView who, int x, int y, int oldl, int oldt);
    }

    private IScrollChangedListener listener;
    private boolean atBottom;

    public ScrollViewListened(Context context) {
        super(context);
    }

    public ScrollViewListened(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewListened(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanScrollChangedListener(IScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
        // Without a child there is no content end to detect.
        if (getChildCount() == 0) {
            return;
        }
        // Child height minus the padded viewport, 0 when the child is shorter; a 2000 px child in
        // an 800 px view without padding gives 1200.
        int maxScroll = Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
        if (t >= maxScroll) {
            if (!atBottom) {
                atBottom = true;
                if (listener != null) {
                    listener.onScrolledToBottom();
                }
            }
        } else {
            atBottom = false;
        }
    }
}
