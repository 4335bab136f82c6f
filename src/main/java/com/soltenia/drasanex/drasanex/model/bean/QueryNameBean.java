package com.soltenia.drasanex.drasanex.model.bean;

import java.io.Serializable;

/**
 * The name of an employee looked up by number.
 */
public class QueryNameBean implements Serializable {
    private String empName;

    public String getEmpName() {
        return empName;
    }
}
