package com.evtetia.chatmodel.interf;

/**
 * Taps on a row of a contacts list; the item is the row's user or group.
 */
public interface IContactItemClickListener {
    void onClick(Object o);

    void onLongClick(Object o);
}
