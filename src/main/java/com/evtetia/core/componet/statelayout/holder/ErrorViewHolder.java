package com.evtetia.core.componet.statelayout.holder;

import android.widget.ImageView;

/**
 * Views of the Error state page: its tip and its image.
 */
public class ErrorViewHolder extends BaseHolder {
    public ImageView ivImg;
}
