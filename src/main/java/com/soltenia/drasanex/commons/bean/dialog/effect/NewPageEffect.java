/*
 * Defines a dialog entrance animation that spins, fades in and grows the view all at once, using
 * the duration held by its base class.
 */
package com.soltenia.drasanex.commons.bean.dialog.effect;

import android.animation.ObjectAnimator;
import android.view.View;

public class NewPageEffect extends BaseEffects{

    @Override
    protected void setupAnimation(View view) {

        // Rotation runs from 720 to 0 degrees (two full turns) and scale from 0.1 to 1 over
        // mDuration, while alpha takes half as long again, e.g. 700 ms gives a 1050 ms fade.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view,"rotation",720,360,0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view,"alpha",0f,1f).setDuration(mDuration*3L/2L),
                ObjectAnimator.ofFloat(view,"scaleX",0.1f,0.5f,1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view,"scaleY",0.1f,0.5f,1f).setDuration(mDuration)
        );
    }
}
