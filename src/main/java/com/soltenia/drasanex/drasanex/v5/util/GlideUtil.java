package com.soltenia.drasanex.drasanex.v5.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soltenia.drasanex.drasanex.R;

/**
 * Loads an image (an address or a path) into a view, with the default avatar until it is there.
 */
public class GlideUtil {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.drawable.default_avatar_normal).into(view);
    }
}
