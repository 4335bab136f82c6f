/*
 * Binds each WorkItem to a grid cell that shows its name and a Glide-loaded icon, and forwards
 * clicks and raw touches of the cell to listeners set by the host. The listeners are fields read
 * when an event happens, not when the row is bound. A listener set or replaced after binding
 * therefore still gets later events, and while a listener is null its events are dropped.
 */
package com.soltenia.drasanex.drasanex.ui.work_center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.soltenia.drasanex.components.adapter.multitype.ItemViewBinder;
import com.soltenia.drasanex.data.work_center.WorkItem;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ItemWorkCenterItemBinding;

/**
 * An app of the work-centre grid: its icon and name. A tap goes to the listener, touches to the
 * touch listener (the press effect).
 */
public class WorkCenterItemAdapter extends ItemViewBinder<WorkItem, WorkCenterItemAdapter.ViewHolder> {
    private final Context context;
    private OnItemClickListener listener;
    private OnItemTouchListener touchListener;

    public interface OnItemClickListener {
        void onClick(View view, WorkItem item);
    }

    public WorkCenterItemAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemTouchListener {
        void onTouch(View view, MotionEvent event);
    }

    public void setTouchListener(OnItemTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(ItemWorkCenterItemBinding.inflate(inflater, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull WorkItem item) {
        holder.ui.itemTitle.setText(item.getWebappName());
        // The count badge and the delete button of the shared layout are hidden on every bind, so
        // a recycled cell never keeps them visible.
        holder.ui.itemCount.setVisibility(View.GONE);
        holder.ui.itemDelete.setVisibility(View.GONE);
        // The icon address is the item's logo prefix with ".png" appended, so a prefix ending in
        // "/mail" loads ".../mail.png". The add_to drawable shows until that image is loaded.
        Glide.with(context).load(item.getWebappLogPrefix() + ".png").placeholder(R.drawable.add_to).into(holder.ui.itemPic);
        // The lambda captures this bind's item, so rebinding a recycled holder replaces the
        // listener and a tap reports the item now on screen.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v, item);
        });
        holder.itemView.setOnTouchListener((v, event) -> {
            if (touchListener != null) touchListener.onTouch(v, event);
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs and the click listener fires after the touch listener has seen the same events.
            return false;
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemWorkCenterItemBinding ui;

        ViewHolder(ItemWorkCenterItemBinding ui) {
            super(ui.getRoot());
            this.ui = ui;
        }
    }
}
