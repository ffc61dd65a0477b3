package com.drasazo.arg.userhxtxandroid.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same view as custom.BounceScrollView under the name the shop detail layout uses.
 */
public class BounceScrollView extends com.drasazo.arg.userhxtxandroid.custom.BounceScrollView {

    /**
     * The constructors only pass through. The two-argument one is what layout inflation calls.
     */
    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
