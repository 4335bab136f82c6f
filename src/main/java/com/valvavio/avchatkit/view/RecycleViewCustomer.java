/*
 * A RecyclerView subclass that adds nothing beyond the two constructors, the second being the one
 * used when inflating from XML.
 */
package com.valvavio.avchatkit.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The message list laid over the live video.
 */
public class RecycleViewCustomer extends RecyclerView {

    public RecycleViewCustomer(Context context) {
        super(context);
    }

    public RecycleViewCustomer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
