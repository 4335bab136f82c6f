package com.soltenia.drasanex.commons.interf;

/**
 * The actions of the contact dialog (ContactListDialog) on one friend.
 */
public interface IContactDialogListener {
    /** Set the friend's remark (alias). */
    void onGroupOrTagName(IChatUser user);

    void onDeleFriend(IChatUser user);
}
