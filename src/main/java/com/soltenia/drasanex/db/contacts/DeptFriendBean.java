package com.soltenia.drasanex.db.contacts;

/**
 * A cached member row of a department; DataBeanManager stores and finds rows by deptId.
 */
public class DeptFriendBean {

    private Long id;
    private String deptId;

    public DeptFriendBean(Long id, String deptId) {
        this.id = id;
        this.deptId = deptId;
    }

    public DeptFriendBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
