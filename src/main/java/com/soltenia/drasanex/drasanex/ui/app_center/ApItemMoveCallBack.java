package com.soltenia.drasanex.drasanex.ui.app_center;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag to reorder in the work-centre grid: an app can be dragged (in any direction, no swipe)
 * when isDragEnabled says so, and only between the class titles around it
 * (getDragFirstPosition, getDragLastPosition), so it stays in its class.
 */
public abstract class ApItemMoveCallBack extends ItemTouchHelper.Callback {

    public abstract int getDragFirstPosition(RecyclerView.ViewHolder viewHolder);

    abstract int getDragLastPosition(RecyclerView.ViewHolder viewHolder);

    abstract boolean isDragEnabled(RecyclerView.ViewHolder viewHolder);

    abstract void onMoveDrag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!isDragEnabled(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int to = target.getAdapterPosition();
        if (to <= getDragFirstPosition(viewHolder) || to >= getDragLastPosition(viewHolder)) {
            return false;
        }
        onMoveDrag(recyclerView, viewHolder, target);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
