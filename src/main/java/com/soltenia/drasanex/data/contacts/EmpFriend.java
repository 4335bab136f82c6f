package com.soltenia.drasanex.data.contacts;

import java.io.Serializable;
import java.util.List;

/**
 * A department of the HR tree, with its child departments.
 */
public class EmpFriend implements Serializable {

    private String deptId;
    private String deptName;
    private List<EmpFriend> children;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<EmpFriend> getChildren() {
        return children;
    }
}
