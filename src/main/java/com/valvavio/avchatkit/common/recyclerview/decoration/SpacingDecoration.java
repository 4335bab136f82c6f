/*
 * Sets each cell's offsets in a RecyclerView so that every column loses the same width and
 * neighbouring cells together leave exactly the given spacing between them.
 */
package com.valvavio.avchatkit.common.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid, and around it when includeEdge is set.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int hSpacing;
    private final int vSpacing;
    private final boolean includeEdge;

    public SpacingDecoration(int hSpacing, int vSpacing, boolean includeEdge) {
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Any layout manager other than GridLayoutManager is treated as one column, with each
        // position as its own row.
        int spanCount = 1;
        int column = 0;
        int row = position;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            spanCount = manager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }
        if (includeEdge) {
            // Every column gets hSpacing in total; for example, with hSpacing 30 and 3 columns,
            // left/right is 30/10, 20/20 and 10/30, so each inner gap is 10+20=30.
            outRect.left = hSpacing - column * hSpacing / spanCount;
            outRect.right = (column + 1) * hSpacing / spanCount;
            outRect.top = row == 0 ? vSpacing : 0;
            outRect.bottom = vSpacing;
        } else {
            // Outer sides get nothing; for example, with hSpacing 30 and 3 columns, left/right is
            // 0/20, 10/10 and 20/0, giving inner gaps of 20+10=30.
            outRect.left = column * hSpacing / spanCount;
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount;
            outRect.top = row > 0 ? vSpacing : 0;
        }
    }
}
