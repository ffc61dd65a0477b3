/*
 * Draws a two-state switch as a pill-shaped track with a round knob and flips its state on each
 * click. performClick toggles mSwitchOn and invalidates, so the next onDraw picks the track colour
 * from the state and puts the knob at the right end when on and at the left end when off.
 * onMeasure asks for 50 x 30 dp plus padding, and the parent's measure spec can override that
 * size.
 */
package com.drasazo.arg.userhxtxandroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track (red when on, grey when off) with a white knob on the right
 * or the left. The state is the public field mSwitchOn; a tap flips it.
 */
public class SwitchButton extends View {

    private static final int COLOR_ON = Color.parseColor("#FF523C");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    /**
     * Only onDraw reads this; a direct write is not redrawn until something invalidates the view,
     * since only performClick calls invalidate().
     */
    public boolean mSwitchOn;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns the dp sizes in onMeasure and the knob inset in onDraw into pixels.
        density = getResources().getDisplayMetrics().density;
        // Without this, a tap would not lead View's touch handling to call performClick.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; at density 2.75, 50 dp is
        // 137.5 px and becomes 138.
        int width = (int) (50 * density + 0.5f) + getPaddingLeft() + getPaddingRight();
        int height = (int) (30 * density + 0.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so any click listener already sees the new
        // value.
        mSwitchOn = !mSwitchOn;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float h = bottom - top;
        // Padding can leave no room, and drawing then would give a zero or negative height and
        // radius.
        if (right <= left || h <= 0) {
            return;
        }
        rect.set(left, top, right, bottom);
        paint.setColor(mSwitchOn ? COLOR_ON : COLOR_OFF);
        // A corner radius of half the height makes both ends full semicircles.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);

        // The knob is inset 2 dp from the track; at density 2 a 30 dp track is 60 px high, so the
        // radius is 30 - 4 = 26 px.
        float radius = h / 2 - 2 * density;
        // The centre is half a height in from the chosen end, so the knob is concentric with that
        // rounded end.
        float cx = mSwitchOn ? right - h / 2 : left + h / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + h / 2, radius, paint);
    }
}
