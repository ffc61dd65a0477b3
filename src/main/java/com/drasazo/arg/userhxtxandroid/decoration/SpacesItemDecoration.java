package com.drasazo.arg.userhxtxandroid.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given size in px before every item but the first of a horizontal strip.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap. For example, space 10 over three items gives left offsets 0, 10,
        // 10.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
