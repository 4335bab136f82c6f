/*
 * Message-list base fragment that keeps the item click listener in its own field and leaves view
 * setup and the top-bar hook empty for subclasses.
 */
package com.soltenia.drasanex.drasanex.ui.chat;

public class BaseFragmentMessage extends BaseFragmentPager {

    /**
     * Hides the field of the same name in BaseFragmentPager; the override below writes here, so
     * code in this class and its subclasses reads this copy.
     */
    public IMessageFragmentListener mItemClickListener;

    @Override
    protected void initView() {

    }

    @Override
    public void setItemClickListener(IMessageFragmentListener listener) {
        mItemClickListener = listener;
    }

    public void updateTopShow(){

    }
}
