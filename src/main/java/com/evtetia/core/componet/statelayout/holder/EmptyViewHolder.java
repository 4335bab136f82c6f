package com.evtetia.core.componet.statelayout.holder;

import android.widget.ImageView;

/**
 * Views of the Empty state page: its tip and its image.
 */
public class EmptyViewHolder extends BaseHolder {
    public ImageView ivImg;
}
