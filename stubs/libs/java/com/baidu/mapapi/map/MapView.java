// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView), which no registry serves: a plain map surface (no tiles):
// a light background with a grid, and each marker's image drawn with its bottom centre at the marker's
// position relative to the status centre (256 px per 360 degrees at zoom 0, doubling per level).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaiduMap getMap() {
        return map;
    }

    // The real view runs and frees its map engine with these calls from the activity; the stand-in has no engine.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(0xFFF2EFE9);
        paint.setColor(0xFFDDD8CE);
        paint.setStrokeWidth(density);
        float step = 64 * density;
        for (float x = 0; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = 0; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
        double pxPerDegree = 256 * density * Math.pow(2, map.status.zoom) / 360;
        for (OverlayOptions o : map.overlays) {
            if (!(o instanceof MarkerOptions)) continue;
            MarkerOptions m = (MarkerOptions) o;
            if (m.icon == null || m.icon.bitmap == null || m.position == null) continue;
            float x = getWidth() / 2f + (float) ((m.position.longitude - map.status.target.longitude) * pxPerDegree);
            float y = getHeight() / 2f - (float) ((m.position.latitude - map.status.target.latitude) * pxPerDegree);
            canvas.drawBitmap(m.icon.bitmap, x - m.icon.bitmap.getWidth() / 2f, y - m.icon.bitmap.getHeight(), null);
        }
    }
}
