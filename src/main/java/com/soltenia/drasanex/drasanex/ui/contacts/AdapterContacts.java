/*
 * Shows a contact list in a RecyclerView: optional head rows come first, then the contacts, and a
 * contact row shows its letter only when it starts a new letter group. setData copies the users
 * into mList and sets the head count. heads() gives the head rows in effect, which is zero after
 * hideHead. Every adapter position is heads() plus an index into mList, and binding, the item
 * count and the SectionIndexer lookups all convert with that offset. Letter rows and sections line
 * up only when the list is grouped by letter.
 */
package com.soltenia.drasanex.drasanex.ui.contacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.helper.ImageHelper;
import com.evtetia.chatmodel.interf.IContactItemClickListener;
import com.evtetia.chatmodel.interf.IContactListener;
import com.soltenia.drasanex.drasanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表：按首字母分段（每段第一行显示字母），可带头部（新朋友等，hideHead 后不显示）；
 * 作为 SectionIndexer 供字母索引条跳转
 */
public class AdapterContacts extends RecyclerView.Adapter<AdapterContacts.Holder> implements SectionIndexer {
    private final Context mContext;
    /**
     * The adapter's own copy of the shown users; setData empties and refills it, so it does not
     * keep the caller's list.
     */
    private final List<UserBean> mList = new ArrayList<>();
    private boolean showHead = true;
    /**
     * Head row count from setData; it is kept while hidden, and nothing in this class sets
     * showHead back to true.
     */
    private int headCount;
    private IContactListener headerListener;
    private IContactItemClickListener itemListener;

    public AdapterContacts(Context context) {
        this.mContext = context;
    }

    public void hideHead() {
        showHead = false;
        notifyDataSetChanged();
    }

    /**
     * 联系人（前 count 个）和头部行数
     */
    public void setData(List<UserBean> list, int count, int headCount) {
        mList.clear();
        // A count past the list size is clamped: a list of 5 with count 10 shows 5 users. A
        // negative count makes subList throw.
        mList.addAll(list.subList(0, Math.min(count, list.size())));
        this.headCount = headCount;
        notifyDataSetChanged();
    }

    public void setOnHeaderItemClick(IContactListener listener) {
        this.headerListener = listener;
    }

    public void setOnItemClickListener(IContactItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * The offset between adapter positions and mList indices.
     */
    private int heads() {
        return showHead ? headCount : 0;
    }

    /**
     * Gives "#" for a null or empty first char; otherwise it gives the upper-cased first
     * character, so "zhang" gives "Z".
     */
    private static String letter(UserBean user) {
        String first = user.getFirstChar();
        return TextUtils.isEmpty(first) ? "#" : first.substring(0, 1).toUpperCase();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Head rows hide the letter, and only row 0 gets the new-friends title. The click passes
        // the adapter position, which here equals the head index.
        if (position < heads()) {
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvName.setText(position == 0 ? mContext.getString(R.string.new_friends_head) : "");
            holder.itemView.setOnClickListener(v -> {
                if (headerListener != null) headerListener.onHeaderClick(position);
            });
            return;
        }
        final UserBean user = mList.get(position - heads());
        String letter = letter(user);
        // With 2 heads and letters A, A, B at positions 2, 3 and 4, the letter shows on 2 (the
        // first contact) and on 4 (the change from A to B).
        boolean first = position == heads() || !letter.equals(letter(mList.get(position - heads() - 1)));
        holder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tvLetter.setText(letter);
        // The name falls back from the remark name to the nick, then to the user id.
        holder.tvName.setText(!TextUtils.isEmpty(user.getRemarkName()) ? user.getRemarkName()
                : !TextUtils.isEmpty(user.getUserNick()) ? user.getUserNick() : user.getUserId());
        ImageHelper.loadAvatarPrivate(user.getAvatarUrl(), holder.ivAvatar);
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) itemListener.onClick(user);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemListener != null) itemListener.onLongClick(user);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return heads() + mList.size();
    }

    @Override
    public Object[] getSections() {
        // Distinct letters in order of first appearance, rebuilt from mList on every call.
        List<String> sections = new ArrayList<>();
        for (UserBean user : mList) {
            if (!sections.contains(letter(user))) sections.add(letter(user));
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        Object[] sections = getSections();
        // An index outside the sections gives -1.
        if (sectionIndex < 0 || sectionIndex >= sections.length) return -1;
        for (int i = 0; i < mList.size(); i++) {
            // Finds the first contact with that letter and adds the head offset to turn it into an
            // adapter position.
            if (letter(mList.get(i)).equals(sections[sectionIndex])) return i + heads();
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Head rows and positions past the last contact map to section 0.
        if (position < heads() || position - heads() >= mList.size()) return 0;
        Object[] sections = getSections();
        String letter = letter(mList.get(position - heads()));
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(letter)) return i;
        }
        return 0;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvLetter;
        final ImageView ivAvatar;
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
