package com.soltenia.drasanex.commons.base;

/**
 * Body of the work-centre list query: which apps (workType) of which user, for which OS, one page.
 */
public class WorkCenterRequest {

    private String osName;
    private String userId;
    private int workType;
    private PageBean page;

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private int pageIndex;
        private int pageSize;

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
