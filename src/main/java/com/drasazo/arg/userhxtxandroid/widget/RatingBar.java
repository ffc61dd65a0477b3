/*
 * Draws five stars and lets a tap set the rating. Measuring asks for five default-size stars with
 * gaps. Drawing fits the star size to the real bounds, builds one star path and stamps it at each
 * position, grey first, then gold clipped to that star's filled fraction. Touch reuses the same
 * size and gap to map the lift position to a star, stores it through setStar and reports it.
 */
package com.drasazo.arg.userhxtxandroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars filled up to the current value (fractions fill part of a star). While the view is
 * clickable, a tap on the n-th star sets the value to n and tells the listener.
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILLED = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int defaultStarSize;
    private final int gap;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 16 dp and 4 dp rounded to pixels; at density 2 that is 32 and 8 px.
        defaultStarSize = (int) (16 * density + 0.5f);
        gap = (int) (4 * density + 0.5f);
        setClickable(true);
    }

    public void setStar(float star) {
        // Clamped to 0..5, so 7 shows five full stars and -1 none; fractions are kept.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size: at density 2 with no padding, 5*32 + 4*8 = 192 px wide and 32 px high;
        // resolveSize lets the parent cap it.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * defaultStarSize + (STAR_COUNT - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + defaultStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int starSize() {
        int byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Largest square star that fits both the height and a fifth of the width left after four
        // gaps; at least 1 so the touch division never divides by a zero step.
        int byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * gap) / STAR_COUNT;
        return Math.max(1, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
            // With star 3.4, stars 0 to 2 fill fully, star 3 gets its left 40% gold, star 4 stays
            // grey.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(COLOR_FILLED);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    /** A five-pointed star inside a size x size square at the origin. */
    private void buildStar(int size) {
        starPath.reset();
        float c = size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.382f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart, starting straight up, even ones on the outer radius
            // and odd ones on the inner.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = c + (float) (r * Math.cos(angle));
            float y = c + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int size = starSize();
            // 1-based star under the finger: with size 32 and gap 8, x = 85 gives 85 / 40 = 2, so
            // n = 3; a tap in a gap counts for the star on its left.
            int n = (int) ((event.getX() - getPaddingLeft()) / (size + gap)) + 1;
            n = Math.max(1, Math.min(STAR_COUNT, n));
            setStar(n);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(n);
            }
        }
        // Consumes every event while clickable, so the view still receives ACTION_UP.
        return true;
    }
}
