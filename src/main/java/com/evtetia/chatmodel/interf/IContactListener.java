/*
 * One callback, given the position of the tapped header item.
 */
package com.evtetia.chatmodel.interf;

/**
 * 通讯录列表头部各项（新朋友、群组等）的点击
 */
public interface IContactListener {
    void onHeaderClick(int position);
}
