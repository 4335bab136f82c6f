package com.soltenia.drasanex.drasanex.model.bean;

import java.io.Serializable;

/**
 * A bank the salary card may be held at: its code and name.
 */
public class QueryBankListBean implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
