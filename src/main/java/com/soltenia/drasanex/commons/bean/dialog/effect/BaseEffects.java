/*
 * Each instance owns one AnimatorSet. start lets the subclass add its animators to that set and
 * then starts it.
 */
package com.soltenia.drasanex.commons.bean.dialog.effect;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * A dialog's entry animation: subclasses fill the animator set for the dialog view.
 */
public abstract class BaseEffects {
    private static final int DURATION = 700;
    /**
     * Read by setupAnimation inside start, so setDuration must be called before start to take
     * effect.
     */
    protected long mDuration = DURATION;
    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        setupAnimation(view);
        mAnimatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }
}
