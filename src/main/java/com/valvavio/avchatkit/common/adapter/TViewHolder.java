package com.valvavio.avchatkit.common.adapter;

/**
 * Base type of the view holders a {@link TAdapterDelegate} hands out per list position.
 */
public abstract class TViewHolder {
}
