/*
 * Keeps classes and binders in two parallel lists whose shared index serves as the RecyclerView
 * view type. Creation and binding both look up a binder by that index. Every item class must be
 * registered before its items are shown, or getItemViewType throws.
 */
package com.soltenia.drasanex.components.adapter.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of mixed items: each item's class picks the
 * {@link ItemViewBinder} registered for it, and the binder's index is the view type.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private List<?> items = Collections.emptyList();

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        int index = classes.indexOf(clazz);
        // Registering a class again swaps its binder but keeps its index, so existing view types
        // stay valid.
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(clazz);
            binders.add(binder);
        }
    }

    /** Shows these items from now on. */
    public void setItems(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
        notifyDataSetChanged();
    }

    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> clazz = items.get(position).getClass();
        int index = classes.indexOf(clazz);
        // Without an exact match the first registered supertype wins: with CharSequence at 0 and a
        // String item, index becomes 0.
        for (int i = 0; index < 0 && i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) index = i;
        }
        if (index < 0) throw new IllegalStateException("no binder registered for " + clazz.getName());
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    /**
     * holder.getItemViewType is the binder index the holder was created with; the unchecked cast
     * relies on register having paired that binder with a matching class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewBinder<Object, RecyclerView.ViewHolder>) binders.get(holder.getItemViewType()))
                .onBindViewHolder(holder, items.get(position));
    }
}
