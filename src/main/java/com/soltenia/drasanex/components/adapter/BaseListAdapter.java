package com.soltenia.drasanex.components.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses make the views.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    public List<T> getItems() {
        return items;
    }

    /** Shows these items from now on. */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }
}
