/*
 * Contract for supplying a matching pair of show and hide animations.
 */
package com.evtetia.core.componet.statelayout.anim;

import android.view.animation.Animation;

public interface ViewAnimProvider {
    Animation showAnimation();

    Animation hideAnimation();
}
