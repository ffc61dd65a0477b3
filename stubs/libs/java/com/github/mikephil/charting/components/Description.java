// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting.components.Description), which no registry serves:
// the chart's description text (the app only passes null, so none is drawn).
package com.github.mikephil.charting.components;

/**
 * Empty by default, unlike MPAndroidChart's "Description Label".
 */
public class Description {
    public String text = "";
}
