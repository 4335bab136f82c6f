package com.soltenia.drasanex.commons.bean.dialog.effect;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides the dialog in from above while it fades in.
 */
public class SlideTop extends BaseEffects {
    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -300, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(mDuration * 3L / 2L)
        );
    }
}
