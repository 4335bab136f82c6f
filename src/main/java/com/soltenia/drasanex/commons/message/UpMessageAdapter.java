/*
 * A BaseAdapter that shows each string of a list as a padded TextView row. Rows are reused through
 * convertView, and getCount treats a null list as empty.
 */
package com.soltenia.drasanex.commons.message;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of the drop-down under the main toolbar's title: one line of text each.
 */
public class UpMessageAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;

    public UpMessageAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is never asked for one.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        // Throws for an index outside the list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on this adapter having only one view type, so any recycled view is one
        // of its own TextViews.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // Padding is 12dp on every side. It is set only on new views, and recycled views keep
            // it.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
        }
        tv.setText(getItem(position));
        return tv;
    }
}
