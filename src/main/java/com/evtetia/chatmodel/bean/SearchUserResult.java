/*
 * Pairs a code with a SearchTableBean list kept in the field content, which getTable and setTable
 * read and write.
 */
package com.evtetia.chatmodel.bean;

import java.util.List;

public class SearchUserResult {
    private String code;
    private List<SearchTableBean> content;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<SearchTableBean> getTable() {
        return content;
    }

    public void setTable(List<SearchTableBean> Table) {
        this.content = Table;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String status) {
        this.code = status;
    }
}
