/*
 * Supplies paired alpha fades for showing and hiding a view, each lasting 200 ms.
 */
package com.evtetia.core.componet.statelayout.anim;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class FadeViewAnimProvider implements ViewAnimProvider {
    @Override
    public Animation showAnimation() {
        // Runs from fully transparent to opaque, and the decelerating interpolator slows the fade
        // as it ends.
        AlphaAnimation showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(200);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        return showAnimation;
    }

    @Override
    public Animation hideAnimation() {
        // Reverses the show fade, opaque to transparent, with the same 200 ms so show and hide
        // take equal time.
        AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(200);
        hideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return hideAnimation;
    }
}
