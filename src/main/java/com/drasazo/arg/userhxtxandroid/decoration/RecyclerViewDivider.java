/*
 * Draws a solid line of fixed thickness next to each visible child and reserves the same space for
 * it. getItemOffsets adds mDividerHeight below or to the right of every item, so the layout leaves
 * a gap, and onDraw then fills that gap with mPaint for each attached child. Any orientation value
 * other than HORIZONTAL is treated as vertical. The last item gets a line too, because neither
 * method skips it.
 */
package com.drasazo.arg.userhxtxandroid.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the items of a RecyclerView. The orientation is the direction of the
 * line: HORIZONTAL draws a line under each row (for vertical lists), VERTICAL a line to the right
 * of each item (for horizontal lists).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** A 1 px line in #EEEFF3. */
    public RecyclerViewDivider(Context context, int orientation) {
        this(context, orientation, 1, Color.parseColor("#EEEFF3"));
    }

    /**
     * @param dividerHeight thickness of the line in px
     * @param dividerColor  colour of the line
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Puts the gap at the bottom for HORIZONTAL and at the right otherwise. For example, with
        // the default thickness of 1, a vertical list gets 1 px added under every row.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontalLines(c, parent);
        } else {
            drawVerticalLines(c, parent);
        }
    }

    private void drawHorizontalLines(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // Spans the parent's width inside its padding, so the line doesn't run under padded edges.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts the line just below the child's bottom margin and follows translationY, so
            // the line moves with a row while it animates. Rounding keeps the line on a whole
            // pixel.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }

    private void drawVerticalLines(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            canvas.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
        }
    }
}
