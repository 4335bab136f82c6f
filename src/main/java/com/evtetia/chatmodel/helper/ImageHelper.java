package com.evtetia.chatmodel.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.evtetia.chatmodel.R;

/**
 * Loads users' avatars into image views.
 */
public class ImageHelper {

    /**
     * An avatar, or the default one without an address.
     */
    public static void loadAvatarPrivate(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.default_avatar_normal);
        } else {
            Glide.with(imageView).load(url).placeholder(R.drawable.default_avatar_normal).into(imageView);
        }
    }

    /**
     * A friend's avatar; a friend who is not valid or has left is shown faded.
     */
    public static void loadAvatarPrivate(String url, ImageView imageView, boolean isValid, boolean isQuit) {
        loadAvatarPrivate(url, imageView);
        imageView.setAlpha(isValid && !isQuit ? 1f : 0.5f);
    }

    /** An avatar with rounded corners, or the default one without an address. */
    public static void loadAvatarByCorners(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.default_avatar_normal);
        } else {
            Glide.with(imageView).load(url).placeholder(R.drawable.default_avatar_normal)
                    .transform(new RoundedCorners(AVATAR_CORNER)).into(imageView);
        }
    }

    private static final int AVATAR_CORNER = 12;
}
