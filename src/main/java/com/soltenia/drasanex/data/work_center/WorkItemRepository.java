/*
 * Process-wide cache of the WorkItem list over SPDataRepository. getWorkItems returns the list
 * last passed to setWorkItems, or the persisted list when none has been set in this process, and
 * setWorkItems updates memory and storage together.
 */
package com.soltenia.drasanex.data.work_center;

import com.soltenia.drasanex.commons.base.data.SPDataRepository;

import java.util.List;

public class WorkItemRepository {

    private static class Singleton {
        private final static WorkItemRepository INSTANCE = new WorkItemRepository();
    }

    public static WorkItemRepository getInstance() {
        return Singleton.INSTANCE;
    }

    private List<WorkItem> workItems;
    private SPDataRepository<WorkItem> spDataRepository = new SPDataRepository<>();

    private WorkItemRepository() {
    }

    public List<WorkItem> getWorkItems() {
        if (workItems != null) {
            return workItems;
        }
        // The loaded list is not kept in workItems, so every call made before setWorkItems reads
        // storage again.
        return spDataRepository.getDatas(WorkItem.class);
    }

    public void setWorkItems(Class<WorkItem> workItemClass, List<WorkItem> workItems) {
        // Keeps the caller's own list, so later changes to that list show up in getWorkItems.
        this.workItems = workItems;
        spDataRepository.saveDatas(workItems, workItemClass);
    }
}
