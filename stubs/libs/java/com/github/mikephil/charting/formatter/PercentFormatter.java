// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting.formatter.PercentFormatter), which no registry serves:
// the value with one decimal and " %" appended (the value is not rescaled).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
