/*
 * Collects the member query's department, keyword and page through setters only; the class offers
 * no getters, so its fields are read only when it is serialised.
 */
package com.soltenia.drasanex.data.contacts;

/**
 * Body of the department member query: which department, an optional keyword, one page.
 */
public class EmpFriendRequestBody {

    private String deptId;
    private String keyword;
    private PageBean page;

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private final int pageIndex;
        private final int pageSize;

        /**
         * The pageCount argument is stored as pageIndex, and both values are final once built.
         */
        public PageBean(int pageCount, int pageSize) {
            this.pageIndex = pageCount;
            this.pageSize = pageSize;
        }
    }
}
