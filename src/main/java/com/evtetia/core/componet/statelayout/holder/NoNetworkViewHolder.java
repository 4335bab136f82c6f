package com.evtetia.core.componet.statelayout.holder;

import android.widget.ImageView;

/**
 * Views of the NoNetwork state page: its tip and its image.
 */
public class NoNetworkViewHolder extends BaseHolder {
    public ImageView ivImg;
}
