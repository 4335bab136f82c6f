/*
 * A single abstract method, so a lambda can implement it.
 */
package com.evtetia.chatmodel.interf;

/**
 * 搜索框的点击，value 为框中的文字
 */
public interface ISearchClickListener {
    void search(String value);
}
