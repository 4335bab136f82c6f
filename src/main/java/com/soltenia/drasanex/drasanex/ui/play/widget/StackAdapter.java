package com.soltenia.drasanex.drasanex.ui.play.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a CardStackView: the subclass makes each card's holder and binds an item to it;
 * updateData rebuilds the stack with the new items.
 */
public abstract class StackAdapter<T> {
    protected final LayoutInflater layoutInflater;
    private final List<T> mData = new ArrayList<>();
    private CardStackView mStackView;

    public StackAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void updateData(List<T> data) {
        // The caller may pass the list it keeps, so it is copied before this one is cleared.
        List<T> copy = new ArrayList<>(data);
        mData.clear();
        mData.addAll(copy);
        if (mStackView != null) {
            mStackView.refreshView();
        }
    }

    void setStackView(CardStackView stackView) {
        mStackView = stackView;
    }

    public int getItemCount() {
        return mData.size();
    }

    CardStackView.ViewHolder createView(ViewGroup parent, int viewType) {
        return onCreateView(parent, viewType);
    }

    void bind(int position, CardStackView.ViewHolder holder) {
        bindView(mData.get(position), position, holder);
    }

    protected abstract CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);
}
