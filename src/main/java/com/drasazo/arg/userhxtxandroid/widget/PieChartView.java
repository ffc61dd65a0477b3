package com.drasazo.arg.userhxtxandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder view of the assets screen's layout; the screen draws its chart with the charting
 * library's view, and no member of this one is used.
 */
public class PieChartView extends View {

    /**
     * The constructors only pass through. The two-argument one is what layout inflation calls.
     */
    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
