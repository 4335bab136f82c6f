/*
 * Shared base for the chat pager's fragments. It holds the work-area filter, a link back to the
 * FragmentTabMsgNew host, an item click listener and a scroll-top listener, each injected through
 * a setter. Subclasses read these fields in their loading and refresh code and override
 * finishScrollTop as a hook. isTopShow asks the hosting MainActivity whether its search item is
 * showing.
 */
package com.soltenia.drasanex.drasanex.ui.chat;

import com.evtetia.chatmodel.ChatEnum;
import com.soltenia.drasanex.commons.base.BaseFragment;
import com.soltenia.drasanex.components.pulltorefresh.refresh_listview.OnScrollTopListener;
import com.soltenia.drasanex.drasanex.ui.MainActivity;

public class BaseFragmentPager extends BaseFragment {

    protected ChatEnum.Workareas eEmpCode;// 当前的工作状态
    protected FragmentTabMsgNew fragmentTabMsgNew;
    public IMessageFragmentListener mItemClickListener;
    private boolean isUnreadedEmp;// 是否查询未读数据
    private BaseFragmentPager parentFragment;
    public OnScrollTopListener topListener;

    @Override
    protected void initView() {

    }

    public void setItemClickListener(IMessageFragmentListener listener) {
        mItemClickListener = listener;
    }

    public void setParentFragment(BaseFragmentPager parantFragment) {
        this.parentFragment = parantFragment;
    }

    public void setCurrentEmpCode(ChatEnum.Workareas eEmpCode, boolean isUnreadedEmp) {
        this.eEmpCode = eEmpCode;
        this.isUnreadedEmp = isUnreadedEmp;
    }

    public void setFragmentTabMsgNew(FragmentTabMsgNew fragmentTabMsgNew) {
        this.fragmentTabMsgNew = fragmentTabMsgNew;
    }

    public FragmentTabMsgNew getFragmentTabMsgNew() {
        return fragmentTabMsgNew;
    }

    public void setScrollTopListener(OnScrollTopListener listener){
        topListener = listener;
    }


    public void finishScrollTop(boolean isShow){

    }

    //是否把顶部的 搜索框下移
    public boolean isTopShow(){
        // Returns false whenever the host is not a MainActivity, including when the fragment is
        // detached and getActivity() is null.
        if(getActivity() instanceof MainActivity){
            return ((MainActivity)getActivity()).isSearchItemShow();
        }
        return false;
    }
}
