/*
 * Fragment that shows the members who have read the message as a vertical list with dividers. It
 * pulls the list from its host MessageDetailActivity, which must already have run
 * loadReadedMembers. MessageDetailActivity does that before its first showFragment call.
 */
package com.evtetia.chatmodel.ui.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.databinding.FragmentReadListBinding;
import com.soltenia.drasanex.commons.base.BaseFragment;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.widget.CustomDocaration;

public class FragmentReadedList extends BaseFragment {
    FragmentReadListBinding ui;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment transaction adds the returned root to the
        // container.
        ui = DataBindingUtil.inflate(inflater, R.layout.fragment_read_list, container, false);
        return ui.getRoot();
    }

    @Override
    protected void initView() {
        // Vertical linear layout plus a divider decoration coloured from custom_divider_color.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextHelper.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ui.recyclerView.setLayoutManager(layoutManager);
        ui.recyclerView.addItemDecoration(new CustomDocaration(getActivity(), 0, 1, ContextCompat.getColor(getActivity(), R.color.custom_divider_color)));
    }

    @Override
    protected void initData() {
        AdapterReadList mAdapter = new AdapterReadList(ContextHelper.getContext());
        // The cast requires the host to be MessageDetailActivity; the adapter keeps that
        // activity's list object, so a later loadReadedMembers refills the same list.
        mAdapter.setData(((MessageDetailActivity)getActivity()).getReadMembers());
        ui.recyclerView.setAdapter(mAdapter);
    }
}
