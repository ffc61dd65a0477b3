// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting.components.Legend), which no registry serves: the legend
// settings the app makes. The pie entries carry no labels, so there is nothing to draw in the legend.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private boolean drawInside;
    private LegendForm form = LegendForm.SQUARE;

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
