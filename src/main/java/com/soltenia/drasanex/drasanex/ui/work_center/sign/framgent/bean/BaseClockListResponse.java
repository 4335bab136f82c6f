/*
 * Generic result holder that pairs a success flag and error text with a list of items of any type;
 * the constructor sets all three, and they stay public and mutable.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean;

import java.util.List;

public class BaseClockListResponse<T> {
    /**
     * 是否查询成功
     */
    public boolean isSuccess;
    /**
     * 错误信息
     */
    public String errorMsg;
    /**
     * 数据
     */
    public List<T> data;

    public BaseClockListResponse(boolean isSuccess, String errorMsg, List<T> data) {
        this.isSuccess = isSuccess;
        this.errorMsg = errorMsg;
        this.data = data;
    }
}
