/*
 * Adapter that shows a list of group members, one ControllerReadMemberItem row per member; both
 * the read and unread fragments use it, each handing it one of the member lists held by
 * MessageDetailActivity.
 */
package com.evtetia.chatmodel.ui.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.AbstractRecyclerAdapter;

import java.util.List;

public class AdapterReadList extends AbstractRecyclerAdapter<Muc.MucMemberItem> {

    public AdapterReadList(Context context) {
        super(context);
    }

    /**
     * Only swaps the list reference and does not notify the view, so the fragments call it before
     * setAdapter; the adapter then shares the list object the activity owns.
     */
    public void setData(List<Muc.MucMemberItem> data) {
        mBeanList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ControllerReadMemberItem(mInflater.inflate(R.layout.item_read_member, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ControllerReadMemberItem controllerReadMemberItem = (ControllerReadMemberItem) holder;
        // The cast holds because onCreateViewHolder only ever builds ControllerReadMemberItem, and
        // position indexes straight into the shared list.
        controllerReadMemberItem.bindData(mBeanList.get(position));
    }
}
