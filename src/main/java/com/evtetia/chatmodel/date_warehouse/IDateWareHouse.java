/*
 * Read side of a data store: its list, clearing, a change counter and an initialised flag.
 */
package com.evtetia.chatmodel.date_warehouse;

import java.util.ArrayList;

/**
 * 数据仓库接口类
 */

public interface IDateWareHouse<T> {
    ArrayList<T> getWareHouseDate();

    void clearWareHouseDate();

    int getVersionCode();

    boolean hasInit();



}
