/*
 * DataSource implementation for any Serializable type in which both read methods return null and
 * every save, update and delete method returns without doing anything, so callers get no stored
 * data back from it.
 */
package com.soltenia.drasanex.data.repository;

import java.io.Serializable;
import java.util.List;

public class SQLiteDataRepository<T extends Serializable> implements DataSource<T> {
    @Override
    public List<T> getDatas() {
        return null;
    }

    @Override
    public T getData(String id) {
        return null;
    }

    @Override
    public void saveData(T t) {

    }

    @Override
    public void saveDatas(List<T> t) {

    }

    @Override
    public void updateData(String id, T t) {

    }

    @Override
    public void updateAllDatas(List<T> t) {

    }

    @Override
    public void deleteAllDatas() {

    }

    @Override
    public void deleteData(String id) {

    }
}
