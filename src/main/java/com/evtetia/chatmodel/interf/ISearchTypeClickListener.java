package com.evtetia.chatmodel.interf;

/**
 * A search started from a typed search box: the keyword, and whether people are to be looked up.
 */
public interface ISearchTypeClickListener {
    void search(String value, boolean needRequestPeople);
}
