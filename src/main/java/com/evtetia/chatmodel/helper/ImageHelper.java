package com.evtetia.chatmodel.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evtetia.chatmodel.R;

/**
 * Loads users' avatars into image views.
 */
public class ImageHelper {

    /**
     * A friend's avatar (the default one without an address); a friend who is not valid or has
     * left is shown faded.
     */
    public static void loadAvatarPrivate(String url, ImageView imageView, boolean isValid, boolean isQuit) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.default_avatar);
        } else {
            Glide.with(imageView).load(url).placeholder(R.drawable.default_avatar).into(imageView);
        }
        imageView.setAlpha(isValid && !isQuit ? 1f : 0.5f);
    }
}
