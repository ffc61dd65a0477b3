// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting.formatter.IValueFormatter), which no registry serves:
// turns a slice value into the label drawn on it.
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
    /**
     * MPAndroidChart's version also receives the entry, the data set index and the view port
     * handler.
     */
    String getFormattedValue(float value);
}
