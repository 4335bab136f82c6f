/*
 * Base pager fragment for contact screens that stores a public item-click listener and an optional
 * parent of the same type; initView and updateTopShow are empty hooks here.
 */
package com.soltenia.drasanex.drasanex.ui.contacts;

import com.evtetia.chatmodel.interf.IContactItemClickListener;
import com.soltenia.drasanex.commons.base.BaseFragment;
import com.soltenia.drasanex.drasanex.ui.chat.BaseFragmentPager;

public class BaseFragmentContact extends BaseFragmentPager {
    public IContactItemClickListener mItemClickListener;
    private BaseFragmentContact parentFragment;

    @Override
    protected void initView() {

    }

    public void setItemClickListener(IContactItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setParentFragment(BaseFragmentContact parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Returns null until setParentFragment is called, and the result is typed as BaseFragment, so
     * callers must cast it to reach contact methods.
     */
    public BaseFragment getParentFrag() {
        return parentFragment;
    }

    public void updateTopShow() {

    }
}
