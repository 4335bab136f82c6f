package com.evtetia.core.componet.statelayout.holder;

import android.widget.ImageView;

/**
 * Views of the TimeOut state page: its tip and its image.
 */
public class TimeOutViewHolder extends BaseHolder {
    public ImageView ivImg;
}
