package com.soltenia.drasanex.commons.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image (an address or a file path) into a view.
 */
public class ImageLoader {

    public static void loadImageByUrl(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImage(String url, ImageView view) {
        loadImageByUrl(url, view);
    }
}
