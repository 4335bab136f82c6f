/*
 * Builds the animations used when CardStackView opens and closes a card, adding every animator to
 * the inherited mSet. On expand, the selected card moves to the top of the visible area, some
 * other cards stack in collapsed slots at the bottom and the rest slide down to the bottom edge.
 * On collapse, all children are restacked top to bottom. The child indices allow for an optional
 * head view at child 0 and an optional bottom view as the last child.
 */
package com.soltenia.drasanex.drasanex.ui.play.widget;

import android.animation.ObjectAnimator;
import android.view.View;

public class AllMoveDownAnimatorAdapter extends AnimatorAdapter {

    public AllMoveDownAnimatorAdapter(CardStackView stackView) {
        super(stackView);
    }

    @Override
    protected void itemExpandAnimatorSet(CardStackView.ViewHolder holder, int position) {
        View childView = holder.itemView;
        // Saved so that itemCollapseAnimatorSet can advance by the height the card had before it
        // opened.
        holder.beforeOpenHeight = childView.getMeasuredHeight();

        //被选中的卡片上移
        childView.clearAnimation();
        ObjectAnimator oa = ObjectAnimator.ofFloat(childView, View.Y, childView.getY(), mCardStackView.getScrollY() + mCardStackView.getPaddingTop());
        mSet.play(oa);

        //记录收缩状态下顶部的卡片数
        int collapseShowItemCount = 0;

        // When a head view occupies child 0, each card's child index is one more than its card
        // position.
        int trueSelectChildPosition;
        if (mCardStackView.getmHeadView() == null) {
            trueSelectChildPosition = mCardStackView.getCardSelectPosition();
        } else {
            trueSelectChildPosition = mCardStackView.getCardSelectPosition() + 1;
        }

        // Children below this index go to collapsed slots; the increments cover the skipped head
        // and selected child. For example, with numBottomShow 3, a head view and selected card 1:
        // 3+1+1=5, so children 1, 3 and 4 get collapsed slots, which is three cards.
        int collapsePosition = mCardStackView.getNumBottomShow();
        if (mCardStackView.getmHeadView() != null) {
            collapsePosition++;
        }
        if (mCardStackView.getCardSelectPosition() < mCardStackView.getNumBottomShow()) {
            collapsePosition++;
        }

        //其他卡片处理
        for (int i = 0; i < mCardStackView.getChildCount(); i++) {
            //跳过头尾和选中的卡片
            if ((mCardStackView.getmHeadView() != null && i == 0) || (mCardStackView.getmBottomView() != null && i == (mCardStackView.getChildCount() - 1)) || i == trueSelectChildPosition) {
                continue;
            }
            childView = mCardStackView.getChildAt(i); //得到对应的childView
            childView.clearAnimation(); //清除动画
            if (i < collapsePosition) {
                //需要作为收缩状态显示的卡片集合
                int childTop = mCardStackView.getShowHeight() - getCollapseStartTop(collapseShowItemCount) + mCardStackView.getScrollY(); //计算childView的Y轴位置
                ObjectAnimator oAnim = ObjectAnimator.ofFloat(childView, View.Y, childView.getY(), childTop); //创建childView对应的属性动画
                mSet.play(oAnim); //添加属性动画
                collapseShowItemCount += 1;
            } else {
                //直接隐藏掉
                ObjectAnimator oAnim = ObjectAnimator.ofFloat(childView, View.Y, childView.getY(), mCardStackView.getShowHeight() + mCardStackView.getScrollY());
                mSet.play(oAnim);
            }
        }
    }

    @Override
    protected void itemCollapseAnimatorSet(CardStackView.ViewHolder holder) {
        // A running top starting at paddingTop; it includes head and bottom views because every
        // child is visited.
        int childTop = mCardStackView.getPaddingTop();
        for (int i = 0; i < mCardStackView.getChildCount(); i++) {
            View childview = mCardStackView.getChildAt(i);
            childview.clearAnimation();
            CardStackView.LayoutParams lp = (CardStackView.LayoutParams) childview.getLayoutParams();
            childTop += lp.topMargin;
            ObjectAnimator oAnim = ObjectAnimator.ofFloat(childview, View.Y, childview.getY(), childTop);
            mSet.play(oAnim);
            // Only the selected child that needsOpen advances by its pre-open height instead of
            // its layout height.
            if (mCardStackView.getChildSeletPosition() == i && mCardStackView.needOpen(i)) {
                childTop += holder.beforeOpenHeight;
            } else {
                childTop += lp.mHeight;
            }
        }
    }
}
