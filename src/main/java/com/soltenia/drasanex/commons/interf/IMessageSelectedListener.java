/*
 * Reports the entry chosen from a list of MessageSelectedBean items.
 */
package com.soltenia.drasanex.commons.interf;

import com.soltenia.drasanex.commons.bean.MessageSelectedBean;

/**
 * 未读消息工作区域列表的选择
 */
public interface IMessageSelectedListener {
    void onItemClick(MessageSelectedBean messageSelectedBean);
}
