package com.soltenia.drasanex.commons.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views.
 */
public class ImageLoader {
    /** Loads the picture at url into the view. */
    public static void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
