package com.valvavio.avchatkit.common.adapter;

/**
 * 用于实现TViewHolder的委托模式
 */
public abstract interface TAdapterDelegate {
    // view holder position type
    public abstract Class<? extends TViewHolder> viewHolderAtPosition(int position);

    // view holder type count
    public abstract int getViewTypeCount();

    // view holder enable
    public abstract boolean enabled(int position);
}
