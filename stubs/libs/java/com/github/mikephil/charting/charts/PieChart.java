// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting.charts.PieChart), which no registry serves: draws the slices
// of its PieData clockwise from the top, each in proportion to its share of the total, with a white centre
// hole (half the radius) and the formatted values written on the ring.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Unlike MPAndroidChart, this stub draws no legend and no description text. It also ignores
 * drawSlicesUnderHole: each of the three is stored by its setter and never read by onDraw.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private PieData data;
    private Description description = new Description();
    private boolean drawSlicesUnderHole;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawSlicesUnderHole(boolean enable) {
        drawSlicesUnderHole = enable;
    }

    public void setDescription(Description desc) {
        description = desc;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getValues();
        float total = 0;
        for (PieEntry e : entries) total += Math.abs(e.getValue());
        if (!(total > 0) || Float.isInfinite(total)) return; // NaN / infinite values draw nothing
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - 15 * density;
        if (radius <= 0) return;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        float hole = radius * 0.5f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, hole, paint);
        if (!data.isDrawValuesEnabled()) return;
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = (radius + hole) / 2f;
        angle = 270f;
        for (PieEntry e : entries) {
            float sweep = Math.abs(e.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            String text = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(e.getValue()) : String.valueOf(e.getValue());
            canvas.drawText(text, cx + (float) (labelRadius * Math.cos(mid)), cy + (float) (labelRadius * Math.sin(mid)) - (paint.ascent() + paint.descent()) / 2f, paint);
            angle += sweep;
        }
    }
}
