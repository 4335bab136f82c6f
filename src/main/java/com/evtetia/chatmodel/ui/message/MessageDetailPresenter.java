/*
 * Presenter that the CreatePresenter annotation pairs with MessageDetailActivity; both of its
 * member-list getters return null.
 */
package com.evtetia.chatmodel.ui.message;

import com.drasanex.proto.message.Muc;
import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;

import java.util.List;

public class MessageDetailPresenter extends BaseMvpPresenter<MessageDetailView> {

    protected List<Muc.MucMemberItem> getReadedMembers() {
        return null;
    }

    protected List<Muc.MucMemberItem> getUnreadedMembers() {
        return null;
    }
}
