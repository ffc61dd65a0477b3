/*
 * Keeps one float, scrollPos, as the wheel's position and draws every item relative to it, so
 * dragging, flinging, snapping and setCurrentItem all work by changing scrollPos and invalidating.
 * While dragging, touch input moves scrollPos directly; on release a Scroller either flings it or
 * snaps it to a whole item. computeScroll copies the Scroller's position into scrollPos each frame
 * and, once it stops, settle() lines scrollPos up with the nearest item and reports that index
 * through select(), which calls the listener only when the index changes. setAdapter resets to
 * item 0 without calling the listener.
 */
package com.ralvozo.citypick.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.ralvozo.citypick.adapter.WheelAdapter;
import com.ralvozo.citypick.listener.OnItemSelectedListener;
import com.ralvozo.citypick.model.IPickerViewData;

/**
 * A vertical wheel of the adapter's items: the selected one sits in the middle between two lines,
 * the others above and below in grey. It is dragged or flung and always comes to rest on an
 * item; a tap on an item above or below scrolls it to the middle. Whenever the selected index
 * changes (by the user or by setCurrentItem) the listener hears the new index. An item's label
 * is IPickerViewData.getPickerViewText() when it implements that, else its toString().
 */
public class WheelView extends View {

    /**
     * The measured height fits seven rows: three above and three below the middle one.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Each row is twice the text size tall.
     */
    private static final float LINE_SPACING = 2.0f;
    /**
     * Length of a snap animation in milliseconds.
     */
    private static final int SNAP_DURATION = 200;
    private static final int COLOR_CENTER = Color.parseColor("#2A2A2A");
    private static final int COLOR_OUTER = Color.parseColor("#A8A8A8");
    private static final int COLOR_DIVIDER = Color.parseColor("#D5D5D5");

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private float textSize;
    /**
     * Equals textSize * LINE_SPACING in px; every conversion between pixels and item indices
     * multiplies or divides by it.
     */
    private float itemHeight;
    /** Scroll position in px: item i is in the middle when scrollPos == i * itemHeight. */
    private float scrollPos;
    /**
     * The index last set by select() or setAdapter; it lags behind scrollPos while the wheel is
     * moving.
     */
    private int selectedItem;
    /**
     * downY measures the distance against touchSlop; lastY gives the step between two move events.
     */
    private float downY;
    private float lastY;
    /**
     * Becomes true once the finger has moved more than touchSlop; until then a release counts as a
     * tap.
     */
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(COLOR_DIVIDER);
        // At least 1 px thick, and one dp wide on denser screens.
        dividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        setTextSize(16);
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        itemHeight = textSize * LINE_SPACING;
        scroller.forceFinished(true);
        // Keeps the selected item in the middle when the row height changes; 16 sp at density 3
        // gives a 96 px row, so with item 2 selected scrollPos becomes 192.
        scrollPos = selectedItem * itemHeight;
        // Layout is requested because onMeasure derives the height from itemHeight.
        requestLayout();
        invalidate();
    }

    /** Shows the adapter's items with the first one selected. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        // Reset without calling select(), so the listener does not hear this change to 0.
        selectedItem = 0;
        scrollPos = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Moves the wheel to the item at once (clamped to the items there are). */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // With an empty adapter, clamp gives 0.
        int target = clamp(index);
        scrollPos = target * itemHeight;
        invalidate();
        // Called after scrollPos is set; the listener hears of the move only if the index changes.
        select(target);
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        // Keeps an index in 0..count-1: with 5 items, 7 becomes 4 and -2 becomes 0; with no items,
        // min gives -1 and max then gives 0.
        return Math.max(0, Math.min(count() - 1, index));
    }

    private float maxScroll() {
        // The scrollPos of the last item; 0 when the adapter has one item or none.
        return Math.max(0, count() - 1) * itemHeight;
    }

    private void select(int index) {
        if (index != selectedItem) {
            selectedItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    private String labelOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        // A null item, including getItem's null for an index out of range, is drawn as an empty
        // label.
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits VISIBLE_ITEMS rows, so a 96 px row gives 672 px plus padding; the width
        // asks for no more than the suggested minimum plus padding.
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        // The two lines lie one row apart around the vertical centre and frame the middle row.
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2, getWidth() - getPaddingRight(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2, getWidth() - getPaddingRight(), centerY + itemHeight / 2, dividerPaint);

        int count = count();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        // middle is the item nearest the centre; drawing half = 4 items on each side covers the
        // three visible ones plus one partly scrolled in at each edge.
        int middle = Math.round(scrollPos / itemHeight);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            // An item's centre is offset from the view's centre by its distance from scrollPos:
            // with 96 px rows and scrollPos 240, item 3 sits 288 - 240 = 48 px below the centre.
            float y = centerY + i * itemHeight - scrollPos;
            float distance = Math.abs(y - centerY);
            String label = labelOf(adapter.getItem(i));
            textPaint.setTextSize(textSize);
            float textWidth = textPaint.measureText(label);
            // A label wider than the view is drawn at a size reduced in proportion: text 300 px
            // wide in 200 px of space is drawn at two thirds of textSize.
            if (textWidth > availableWidth && textWidth > 0) {
                textPaint.setTextSize(textSize * availableWidth / textWidth);
            }
            // Only the row whose centre is within half a row of the middle gets the dark colour.
            textPaint.setColor(distance < itemHeight / 2 ? COLOR_CENTER : COLOR_OUTER);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting the mean of ascent and descent centres the glyphs
            // vertically on y.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(label, centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed.
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over a gesture that starts on the
                    // wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving up gives a negative step, which raises scrollPos and brings
                    // later items to the middle; the result stays within 0..maxScroll().
                    scrollPos = Math.max(0, Math.min(maxScroll(), scrollPos - (event.getY() - lastY)));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                // The tracker is recycled at the end of each gesture; the next event obtains a new
                // one.
                velocityTracker = null;
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because scrollPos grows as the finger moves up; the
                    // fling stays within 0..maxScroll(), and computeScroll settles on an item when
                    // it ends.
                    scroller.fling(0, (int) scrollPos, 0, (int) -velocity, 0, 0, 0, (int) maxScroll());
                    invalidate();
                } else if (dragging) {
                    // A slow drag snaps to the nearest item.
                    snapTo(clamp(Math.round(scrollPos / itemHeight)));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap: bring the tapped item to the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // Counts rows from the centre to the touch point: with 96 px rows, a tap 200
                    // px below the centre gives round(2.08) = 2, two items further on.
                    int offset = Math.round((event.getY() - centerY) / itemHeight);
                    snapTo(clamp(Math.round(scrollPos / itemHeight) + offset));
                }
                dragging = false;
                break;
        }
        return true;
    }

    private void snapTo(int index) {
        // Truncated to whole pixels, because Scroller works in ints; settle() later removes the
        // difference.
        int target = (int) (index * itemHeight);
        // The distance is measured from the truncated start, so the animation ends at target as an
        // int.
        scroller.startScroll(0, (int) scrollPos, 0, target - (int) scrollPos, SNAP_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The Scroller's position becomes the wheel's position, and the next frame is
            // requested through invalidate.
            scrollPos = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                // When the animation ends in this frame, settle() lines the wheel up and reports
                // the index.
                settle();
            }
        } else if (!dragging && count() > 0) {
            // With nothing animating and no drag in progress, settle() runs on each computeScroll;
            // it only moves the wheel when scrollPos is off an item by more than 1 px.
            settle();
        }
    }

    /** After a fling or snap: rest exactly on the nearest item and report it. */
    private void settle() {
        int index = clamp(Math.round(scrollPos / itemHeight));
        float target = index * itemHeight;
        // A gap larger than 1 px starts another snap; a smaller gap is closed directly so the rest
        // position is exact.
        if (Math.abs(target - scrollPos) > 1) {
            snapTo(index);
        } else {
            if (scrollPos != target) {
                scrollPos = target;
                invalidate();
            }
            // Drags, flings and taps report their new index to the listener here.
            select(index);
        }
    }
}
