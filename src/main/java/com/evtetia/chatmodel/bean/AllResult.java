/*
 * Holds one category of search results, keyed by an int and filled only through its two setters.
 */
package com.evtetia.chatmodel.bean;

import java.util.List;

/**
 * 一类搜索结果（key 为结果类别）
 */
public class AllResult {

    private int key;
    private List<SearchMessageBean> results;

    public void setKey(int key) {
        this.key = key;
    }

    public void setResults(List<SearchMessageBean> results) {
        this.results = results;
    }
}
