/*
 * Binds a section title string to a header row of the work-centre grid. onCreateViewHolder
 * inflates the row's binding once per holder, and onBindViewHolder writes the string into its
 * title view each time the row is shown or reused.
 */
package com.soltenia.drasanex.drasanex.ui.work_center;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.soltenia.drasanex.components.adapter.multitype.ItemViewBinder;
import com.soltenia.drasanex.drasanex.databinding.ItemWorkCenterClassBinding;

/**
 * The title row of a class of apps in the work-centre grid.
 */
public class WorkCenterClassAdapter extends ItemViewBinder<String, WorkCenterClassAdapter.ViewHolder> {
    private final Context context;

    public WorkCenterClassAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the row itself; the parent is
        // passed only so the root's layout params are resolved.
        return new ViewHolder(ItemWorkCenterClassBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        holder.ui.workCenterTitle.setText(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeping the binding lets each bind reach the title view without a view lookup.
         */
        final ItemWorkCenterClassBinding ui;

        ViewHolder(ItemWorkCenterClassBinding ui) {
            super(ui.getRoot());
            this.ui = ui;
        }
    }
}
