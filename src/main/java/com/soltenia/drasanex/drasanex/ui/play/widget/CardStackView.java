package com.soltenia.drasanex.drasanex.ui.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of account cards on the balance screen: the cards overlap so that each shows its
 * header (mOverlapGaps high); tapping one opens it at the top with the others stacked at the
 * bottom (the AnimatorAdapter moves them), tapping it again closes the stack.
 */
public class CardStackView extends ViewGroup {
    private final int mOverlapGaps;
    private final int mOverlapGapsCollapse;
    private int mNumBottomShow = 3;
    private int mSelectPosition = -1;
    private int mShowHeight;
    private StackAdapter<?> mAdapter;
    private final List<ViewHolder> mViewHolders = new ArrayList<>();
    private final AnimatorAdapter mAnimatorAdapter = new AllMoveDownAnimatorAdapter(this);
    private ItemExpendListener mItemExpendListener;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOverlapGaps = dp(60);
        mOverlapGapsCollapse = dp(20);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setAdapter(StackAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setStackView(this);
        refreshView();
    }

    /** Builds the cards again from the adapter's data, closed. */
    void refreshView() {
        removeAllViews();
        mViewHolders.clear();
        mSelectPosition = -1;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            final ViewHolder holder = mAdapter.createView(this, 0);
            mAdapter.bind(i, holder);
            final int position = i;
            holder.itemView.setOnClickListener(v -> {
                if (!mAnimatorAdapter.isRunning()) {
                    mAnimatorAdapter.itemClick(holder, position);
                }
            });
            mViewHolders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
    }

    public void setItemExpendListener(ItemExpendListener listener) {
        mItemExpendListener = listener;
    }

    void onItemExpend(boolean expend) {
        if (mItemExpendListener != null) {
            mItemExpendListener.onItemExpend(expend);
        }
    }

    public void setNumBottomShow(int numBottomShow) {
        mNumBottomShow = numBottomShow;
    }

    public int getNumBottomShow() {
        return mNumBottomShow;
    }

    /** This stack has no header view above the cards. */
    public View getmHeadView() {
        return null;
    }

    /** This stack has no footer view below the cards. */
    public View getmBottomView() {
        return null;
    }

    /** The open card, or -1 while the stack is closed. */
    public int getCardSelectPosition() {
        return mSelectPosition;
    }

    void setSelectPosition(int position) {
        mSelectPosition = position;
    }

    /** The child index of the open card (the cards are the only children). */
    public int getChildSeletPosition() {
        return mSelectPosition;
    }

    /** True for the card that shows whole in the closed stack: the last one. */
    public boolean needOpen(int position) {
        return position == getChildCount() - 1;
    }

    public int getShowHeight() {
        return mShowHeight;
    }

    int getOverlapGapsCollapse() {
        return mOverlapGapsCollapse;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mHeight = i == getChildCount() - 1 ? child.getMeasuredHeight() : Math.min(mOverlapGaps, child.getMeasuredHeight());
            height += lp.topMargin + lp.mHeight;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        mShowHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            child.layout(getPaddingLeft() + lp.leftMargin, top, getPaddingLeft() + lp.leftMargin + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += lp.mHeight;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        /** The height the card takes in the closed stack. */
        public int mHeight;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public interface ItemExpendListener {
        void onItemExpend(boolean expend);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public final Context context;
        public int beforeOpenHeight;

        public ViewHolder(View view) {
            itemView = view;
            context = view.getContext();
        }

        public abstract void onItemExpand(boolean b);

        /** state 0 when the card's animation starts, 1 when it ends. */
        public void onAnimationStateChange(int state, boolean willBeSelect) {
        }
    }
}
