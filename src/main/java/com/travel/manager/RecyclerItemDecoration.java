package com.travel.manager;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing (in px) between the cells of a grid of spanCount columns. A row that spans every
 * column (a banner or a full-width row) gets no spacing.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public RecyclerItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanSize = 1;
        int column = position % spanCount;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanSize = lookup.getSpanSize(position);
            column = lookup.getSpanIndex(position, spanCount);
        }
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Each column gives up the same width: left + right = space * (spanCount - 1) / spanCount.
        int left = column * space / spanCount;
        int right = space - (column + 1) * space / spanCount;
        outRect.set(left, space / 2, right, space / 2);
    }
}
