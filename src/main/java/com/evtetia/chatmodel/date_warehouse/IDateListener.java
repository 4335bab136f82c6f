/*
 * Callback that the roster store invokes after each change to its data.
 */
package com.evtetia.chatmodel.date_warehouse;

/**
 * 数据变化监听器
 *
 */

public interface IDateListener {
    void onDateUpdateListener();

}
