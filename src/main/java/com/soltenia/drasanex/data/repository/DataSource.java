/*
 * Generic storage contract for Serializable records keyed by a string id: read all or one, then
 * save, update or delete singly or in bulk.
 */
package com.soltenia.drasanex.data.repository;

import java.io.Serializable;
import java.util.List;

public interface DataSource<T extends Serializable> {

    List<T> getDatas();

    T getData(String id);

    void saveData(T t);

    void saveDatas(List<T> t);

    void updateData(String id, T t);

    void updateAllDatas(List<T> t);

    void deleteAllDatas();

    void deleteData(String id);
}
