/*
 * Mutations a data store offers: add or update, delete, reload from storage, and save-then-reload.
 */
package com.evtetia.chatmodel.date_warehouse;

import java.util.List;

/**
 * 数据仓库的操作接口
 */

public interface IDateOperation<T> {
    void addOrUpdateDataList(List<T> rosters);
    void addOrUpdateData(T item);

    void deleteDataList(List<T> rosters);
    void deleteData(T item);

    void reloadAllData();
    void saveAllData(List<T> rosters);



}
