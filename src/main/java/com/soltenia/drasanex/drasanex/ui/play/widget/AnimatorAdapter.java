package com.soltenia.drasanex.drasanex.ui.play.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Moves the cards of a CardStackView when one is tapped: the subclass fills mSet with the moves
 * that open the tapped card, or close the open one; this class runs them and tells the holder and
 * the stack when they start and end.
 */
public abstract class AnimatorAdapter {
    private static final int DURATION = 300;
    protected final CardStackView mCardStackView;
    protected AnimatorSet mSet;

    public AnimatorAdapter(CardStackView cardStackView) {
        mCardStackView = cardStackView;
    }

    boolean isRunning() {
        return mSet != null && mSet.isRunning();
    }

    void itemClick(final CardStackView.ViewHolder holder, final int position) {
        final boolean open = mCardStackView.getCardSelectPosition() == -1;
        mSet = new AnimatorSet();
        if (open) {
            mCardStackView.setSelectPosition(position);
            itemExpandAnimatorSet(holder, position);
        } else {
            itemCollapseAnimatorSet(holder);
        }
        mSet.setDuration(DURATION);
        mSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                holder.onAnimationStateChange(0, open);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!open) {
                    mCardStackView.setSelectPosition(-1);
                }
                holder.onAnimationStateChange(1, open);
                mCardStackView.onItemExpend(open);
            }
        });
        mSet.start();
    }

    /** The top of the n-th card stacked at the bottom of the open stack, counted up from the bottom. */
    protected int getCollapseStartTop(int collapseShowItemCount) {
        return mCardStackView.getOverlapGapsCollapse() * (mCardStackView.getNumBottomShow() - collapseShowItemCount);
    }

    protected abstract void itemExpandAnimatorSet(CardStackView.ViewHolder holder, int position);

    protected abstract void itemCollapseAnimatorSet(CardStackView.ViewHolder holder);
}
