package com.soltenia.drasanex.db.work;

/**
 * A stored work-centre item. Only its key is read or written anywhere in the app (table WORK_ITEM).
 */
public class WorkItem {

    private Long id;

    public WorkItem(Long id) {
        this.id = id;
    }

    public WorkItem() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
