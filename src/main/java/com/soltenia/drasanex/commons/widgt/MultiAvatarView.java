package com.soltenia.drasanex.commons.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * An avatar that shows one picture, or for a group up to four member avatars in a 2x2 grid.
 */
public class MultiAvatarView extends ViewGroup {
    private static final int MAX_GROUP_IMAGES = 4;

    public MultiAvatarView(Context context) {
        super(context);
    }

    public MultiAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the avatar urls: all of them (at most four) for a group, else only the first. */
    public void setImagesData(List<String> urls, boolean isGroup) {
        removeAllViews();
        int count = urls == null ? 0 : Math.min(urls.size(), isGroup ? MAX_GROUP_IMAGES : 1);
        for (int i = 0; i < count; i++) {
            CircleImageView image = new CircleImageView(getContext());
            addView(image);
            Glide.with(getContext()).load(urls.get(i)).into(image);
        }
    }

    /** Shows one picture from a resource instead of loaded avatars. */
    public void setImageResource(int resId) {
        removeAllViews();
        CircleImageView image = new CircleImageView(getContext());
        image.setImageResource(resId);
        addView(image);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;
        if (count == 1) {
            getChildAt(0).layout(0, 0, w, h);
            return;
        }
        int cw = w / 2;
        int ch = h / 2;
        for (int i = 0; i < count; i++) {
            int left = (i % 2) * cw;
            // Three pictures: the third one sits centred in the lower row.
            if (count == 3 && i == 2) {
                left = cw / 2;
            }
            int top = (i / 2) * ch;
            getChildAt(i).layout(left, top, left + cw, top + ch);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int cw = count == 1 ? getMeasuredWidth() : getMeasuredWidth() / 2;
        int ch = count == 1 ? getMeasuredHeight() : getMeasuredHeight() / 2;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
    }
}
